/*
 * Parses message data from server replies: parseItem checks a reply's query status and pulls out
 * the nested item text, while parseList reads a JSON array and builds each element with parse.
 * Errors are printed and reported as null rather than thrown.
 */
package com.meldevex.woban.model;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息
 */
public final class Message2 {
	public String messageContent;
	public String contents;
	public String time;
	public String insertTime;
	private String runNumber;
	public String messageId;
	public int flag;

    /**
     * Returns the "item" of the "message" object when run_number is "1", else null.
     */
    public static String parseItem(String addressJson) {
        String itemStr = null;
        try {
            JSONObject object = new JSONObject(addressJson);
            // If "query" or "message" is missing, optJSONObject gives null and the resulting
            // NullPointerException is caught; that case, a missing "item", or a run_number other
            // than "1" all return null.
            JSONObject query = object.optJSONObject("query");
            String run_number = query.optString("run_number");
            if (!TextUtils.isEmpty(run_number) && run_number.equals("1")) {
                JSONObject object2 = object.optJSONObject("message");
                itemStr = object2.getString("item");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemStr;
    }

	private static Message2 parse(String json) {
		Message2 message = null;
		try {
			JSONObject jsonObj = new JSONObject(json);
			message = new Message2();
			message.messageContent = jsonObj.optString("message_content");
			message.time = jsonObj.optString("time");
			message.runNumber = jsonObj.optString("run_number");
			message.contents = jsonObj.optString("contents");
			message.insertTime = jsonObj.optString("insert_time");
			// This key is camelCase "messageId", unlike the snake_case keys above; flag is never
			// set here and stays 0.
			message.messageId = jsonObj.optString("messageId");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return message;
	}

	public static ArrayList parseList(String jsonList) {
        // Null or empty input returns null before any parsing; an invalid array also returns null,
        // through the catch.
        if (TextUtils.isEmpty(jsonList)) {
            return null;
        }
        ArrayList lists = null;
		try {
			JSONArray arr = new JSONArray(jsonList);
            lists = new ArrayList();
			for (int i = 0; i < arr.length(); i++) {
				String json = arr.optString(i);
                Message2 tmp = parse(json);
				lists.add(tmp);
			}
			return lists;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lists;
	}

	@Override
	public String toString() {
		return "MessageList [message_content=" + messageContent + ", contents=" + contents + ", time=" + time
				+ ", insert_time=" + insertTime + ", run_number=" + runNumber + ", messageId=" + messageId + "]";
	}


}
