/*
 * Turns chat records from JSON text into Chat objects: parseList reads an array and hands each
 * element's text to parse, which copies snake_case keys into the fields. Failures are printed and
 * never thrown, so callers get null for input that cannot be read.
 */
package com.meldevex.woban.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 聊天信息
 */
public final class Chat {
	public String content;
	String aac;
	public String headImg;
	public String insertTime;
	String img;
	public String userNickName;
	public String userId;
	String id;
	String aacLength;
	String senderId;
	private String sendeeId;
	public String count;
	public String phone;
    
    /**
     * Builds one Chat from a JSON object string; optString gives an empty string for any absent
     * key, and text that is not a JSON object returns null.
     */
    private static Chat parse(String json) {
 		Chat chat = null;
 		try {
 			JSONObject jsonObj = new JSONObject(json);
 			chat = new Chat();
 			chat.content = jsonObj.optString("content");
 			chat.aac = jsonObj.optString("aac");
 			chat.headImg = jsonObj.optString("head_img");
 			chat.insertTime = jsonObj.optString("insert_time");
 			chat.img = jsonObj.optString("img");
 			chat.userNickName = jsonObj.optString("user_nick_name");
 			chat.userId = jsonObj.optString("user_id");
 			chat.id = jsonObj.optString("id");
 			chat.aacLength = jsonObj.optString("aac_length");
 			chat.sendeeId = jsonObj.optString("sendee_id");
 			chat.senderId = jsonObj.optString("sender_id");
 			chat.count = jsonObj.optString("count");
 			chat.phone = jsonObj.optString("phone");
 		} catch (Exception e) {
 			e.printStackTrace();
 		}
 		return chat;
 	}

 	public static List parseList(String jsonList) {
 		List chat = null;
 		try {
 			JSONArray arr = new JSONArray(jsonList);
 			chat = new ArrayList();
 			for (int i = 0; i < arr.length(); i++) {
 				// optString turns a nested object back into its JSON text, which parse re-reads;
 				// an element that fails to parse is added as null.
 				String json = arr.optString(i);
 				Chat tmp = parse(json);
 				chat.add(tmp);
 			}
 			return chat;
 		} catch (Exception e) {
 			e.printStackTrace();
 		}
 		return chat;
 	}
    
}
