/*
 * Parses posts from a JSON array: parseList hands each element to parse, which copies scalar keys
 * into fields and then flattens the "thePhotos" array of objects into photoUrls, a list of photo
 * strings. Errors are printed and show up as null entries or a null list.
 */
package com.meldevex.woban.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 帖子信息
 */
public final class Post {
	/**
	 * Raw "photos" text as sent; photoUrls is built separately from "thePhotos".
	 */
	private String photos;
	public String content;
	public String id;
	public String price;
	public String demandTypeId;
	public String star;
	public String insertTime;
	public String commentNum;
	public String userNickName;
	public String zanNum;
	private String userId;
	public String isZan;
	public String headImg;
	public String commentText;
	public String demandTypeName;
	public String activityId;
	
	public List photoUrls;
	private static Post parse(String json) {
		Post post = null;
		try {
			JSONObject jsonObj = new JSONObject(json);
			post = new Post();
			post.photos = jsonObj.optString("photos");
			post.content = jsonObj.optString("content");
			post.id = jsonObj.optString("id");
			post.price = jsonObj.optString("price");
			post.demandTypeId = jsonObj.optString("demand_type_id");
			post.star = jsonObj.optString("star");
			post.insertTime = jsonObj.optString("insert_time");
			post.commentNum = jsonObj.optString("comment_num");
			post.userNickName = jsonObj.optString("user_nick_name");
			post.zanNum = jsonObj.optString("zan_num");
			post.userId = jsonObj.optString("user_id");
			post.isZan = jsonObj.optString("iszan");
			post.headImg = jsonObj.optString("head_img");
			post.commentText = jsonObj.optString("comment_text");
			post.demandTypeName = jsonObj.optString("demand_type_name");
			post.activityId = jsonObj.optString("activties_id");
			
			// Photos are read last: if "thePhotos" is absent, or one of its elements is not an
			// object, the null dereference is caught and the post is returned with its other
			// fields set but photoUrls null.
			JSONArray photoArr = jsonObj.optJSONArray("thePhotos");
			List temps = new ArrayList();
			for (int i = 0; i < photoArr.length(); i++) {
				JSONObject object = photoArr.optJSONObject(i);
				String photo = object.optString("photo");
				// For example [{"photo":"a.jpg"},{"photo":"b.jpg"}] gives photoUrls ["a.jpg",
				// "b.jpg"], in array order.
				temps.add(photo);
			}
			post.photoUrls = temps;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return post;
	}

	public static List parseList(String jsonList) {
		List posts = null;
		try {
			JSONArray arr = new JSONArray(jsonList);
			posts = new ArrayList();
			for (int i = 0; i < arr.length(); i++) {
				String json = arr.optString(i);
				Post tmp = parse(json);
				posts.add(tmp);
			}
			return posts;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return posts;
	}
}
