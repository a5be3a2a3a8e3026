/*
 * Reads the status of a server reply: parse extracts query.run_number, and optField reads any
 * top-level key as text.
 */
package com.meldevex.woban.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询服务器返回状态
 */
public final class QueryResult {
	public String runNumber;

	public static QueryResult parse(String json) {
		QueryResult query;
		try {
			JSONObject jsonObj = new JSONObject(json);
			query = new QueryResult();
			query.runNumber = jsonObj.optJSONObject("query").optString("run_number");
		} catch (Exception e) {
			e.printStackTrace();
			query = new QueryResult();
			query.runNumber = "";
		}
		return query;
	}

	public static String optField(String json, String key) {
		String value = null;
		try {
			JSONObject jsonObj = new JSONObject(json);
			value = jsonObj.optString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}
}
