/*
 * Parses one followed user from JSON, building headImg from rootURL and the stored path.
 */
package com.meldevex.woban.model;

import org.json.JSONObject;

/**
 * 关注人
 */
public final class FollowUser {

	public String beFollowId;
	public String serviceNum;
	public String star;
	public String userNickName;
	public String headImg;

	public static FollowUser parse(final String str, final String rootURL) {
		FollowUser f = null;
		try {
			JSONObject obj = new JSONObject(str);
			f = new FollowUser();
			f.beFollowId = obj.optString("be_follow_id");
			f.serviceNum = obj.optString("service_num");
			f.star = obj.optString("star");
			f.userNickName = obj.optString("user_nick_name");
			// Unlike the other parsers, this one always concatenates the root. A null rootURL
			// produces a "null" prefix, and a missing head_img leaves only rootURL.
			f.headImg = rootURL + obj.optString("head_img");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return f;
	}
}
