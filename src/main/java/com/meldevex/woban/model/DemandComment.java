/*
 * Turns one JSON comment object into public string fields plus a list of image paths. Missing
 * string keys become empty strings through optString. Input that is not a JSON object makes parse
 * return null.
 */
package com.meldevex.woban.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 個人評價 */
public final class DemandComment {

	private String id;
	public String userNickName;
	public String price;
	private String orderNum;
	public String insertTime;
	public String star;
	public String comContents;
	public String demandName;
	public String content;
	public String activtiesId;
	// 图片
	public List photos;

	public static DemandComment parse(final String str) {
		DemandComment c = null;
		try {
			JSONObject obj = new JSONObject(str);
			c = new DemandComment();
			c.id = obj.optString("id");
			c.userNickName = obj.optString("user_nick_name");
			c.price = obj.optString("price");
			c.orderNum = obj.optString("order_num");
			c.insertTime = obj.optString("insert_time");
			c.star = obj.optString("star");
			c.comContents = obj.optString("com_contents");
			c.demandName = obj.optString("demand_name");
			c.content = obj.optString("content");
			c.activtiesId = obj.optString("activties_id");
			// If "img" is absent or not an array, imgs is null and the loop throws. The catch then
			// returns the comment with its text fields set but photos null. Example:
			// [{"img":"a.jpg"},{"img":"b.jpg"}] gives photos ["a.jpg","b.jpg"].
			JSONArray imgs = obj.optJSONArray("img");
			List photos = new ArrayList();
			for (int i = 0; i < imgs.length(); i++) {
				photos.add(imgs.optJSONObject(i).optString("img"));
			}
			c.photos = photos;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return c;
	}
}
