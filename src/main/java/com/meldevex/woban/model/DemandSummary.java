/*
 * Parses one nearby-demand JSON object into a summary. Missing keys become empty strings, and text
 * that is not a JSON object yields null.
 */
package com.meldevex.woban.model;

import android.text.TextUtils;

import org.json.JSONObject;

/** 附近征募 */
public final class DemandSummary {

	public String userNickName;
	private String demandId;
	public String star;
	public String headImg;
	public String userId;
	public String juli;
	private String typeName;
	public String serviceNum;

	public static DemandSummary parse(final String s, final String rootURL) {
		DemandSummary d = null;
		try {
			JSONObject obj = new JSONObject(s);
			d = new DemandSummary();
			d.userNickName = obj.optString("user_nick_name");
			d.demandId = obj.optString("demand_id");
			d.star = obj.optString("star");
			// The image path is joined directly after rootURL, with no separator added. An empty
			// rootURL, or a missing or JSON-null head_img, leaves headImg null rather than a bare
			// path.
			if (!TextUtils.isEmpty(rootURL) && !obj.isNull("head_img")) {
				d.headImg = rootURL + obj.optString("head_img");
			}
			d.userId = obj.optString("user_id");
			d.juli = obj.optString("juli");
			d.typeName = obj.optString("type_name");
			d.serviceNum = obj.optString("service_num");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return d;
	}
}
