/*
 * Parses one evaluation JSON object into strings. Rating comes from demand_star and date from
 * con_time. Missing keys become empty strings, and input that is not a JSON object, including an
 * empty string, yields null.
 */
package com.meldevex.woban.model;

import org.json.JSONObject;

/** 评价 */
public final class Evaluation {

	public String rating;
	public String content;
	private String userNickName;
	public String date;
	public String phone;
	public String userName;

	public static Evaluation parse(final String str) {
		Evaluation e = null;
		try {
			JSONObject obj = new JSONObject(str);
			e = new Evaluation();
			e.rating = obj.optString("demand_star");
			e.content = obj.optString("com_contents");
			e.userNickName = obj.optString("user_nick_name");
			e.date = obj.optString("con_time");
			e.phone = obj.optString("phone");
			e.userName = obj.optString("username");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return e;
	}
}
