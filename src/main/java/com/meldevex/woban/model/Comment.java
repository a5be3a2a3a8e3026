/*
 * Parses comment threads from JSON: parseList calls parse for each array element, and parse calls
 * parseList again on a non-empty "children" array, so replies form a tree of nested lists. Errors
 * are printed, not thrown.
 */
package com.meldevex.woban.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 评论信息
 */
public final class Comment {
	public String content;
	private String id;
	private String stateId;
	private String sendId;
	private String commentId;
	private String comContentId;
	public String insertTime;
	public String userNickName;
	public String headImg;
	public List children;
	private static Comment parse(String json) {
		Comment comment = null;
		try {
			JSONObject jsonObj = new JSONObject(json);
			comment = new Comment();
			comment.content = jsonObj.optString("content");
			comment.id = jsonObj.optString("id");
			comment.stateId = jsonObj.optString("state_id");
			comment.sendId = jsonObj.optString("send_id");
			comment.commentId = jsonObj.optString("comment_id");
			comment.comContentId = jsonObj.optString("com_content_id");
			comment.insertTime = jsonObj.optString("insert_time");
			comment.userNickName = jsonObj.optString("user_nick_name");
			comment.headImg = jsonObj.optString("head_img");
			// Children are read last, so if "children" is absent its empty text makes the
			// JSONArray constructor throw; the comment is still returned with every other field
			// filled and children null.
			String str = jsonObj.optString("children");
			JSONArray arr1 = new JSONArray(str);
			// An empty array leaves children null rather than an empty list, so callers must check
			// for null.
			if(arr1.length() != 0){
				comment.children = Comment.parseList(jsonObj.optString("children"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return comment;
	}

	public static List parseList(String jsonList) {
		List comments = null;
		try {
			JSONArray arr = new JSONArray(jsonList);
			comments = new ArrayList();
			for (int i = 0; i < arr.length(); i++) {
				String json = arr.optString(i);
				Comment tmp = parse(json);
				comments.add(tmp);
			}
			return comments;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return comments;
	}
}
