/*
 * Parses one user-list row from JSON. Missing keys become empty strings, and text that is not a
 * JSON object yields null.
 */
package com.meldevex.woban.model;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 用户列表Item
 */
public final class UserSummary {
	
	// 昵称
	public String userNickName;
	// 头像
	public String headImg;
	// 星数
	public String star;
	// 接單數
	public String serviceNum;
	// 相对距离
	private String juli;
	// User ID
	public String userId;
	// phone
	public String phone;

	public static UserSummary parse(final String str, final String rootURL) {
		UserSummary bean = null;
		try {
			JSONObject obj = new JSONObject(str);
			bean = new UserSummary();
			bean.userNickName = obj.optString("user_nick_name");
			// headImg stays null unless rootURL is non-empty and head_img is present and not JSON
			// null. The path is appended directly to rootURL.
			if (!TextUtils.isEmpty(rootURL) && !obj.isNull("head_img")) {
				bean.headImg = rootURL + obj.optString("head_img");
			}
			bean.star = obj.optString("star");
			bean.serviceNum = obj.optString("service_num");
			bean.juli = obj.optString("juli");
			bean.userId = obj.optString("user_id");
			bean.phone = obj.optString("phone");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}
}
