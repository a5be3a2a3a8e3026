/*
 * Static helpers that parse JSON object text and read the array under a key, either as a flat
 * string list or as a map from group name to string list. The two report failure differently.
 */
package com.meldevex.woban.widget;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
	public static ArrayList parseStringArray(String jsonText, String key) {
		ArrayList result = new ArrayList();
		try {
			JSONObject obj = new JSONObject(jsonText); // 解析
			JSONArray arr = obj.getJSONArray(key);
			for (int i = 0; i < arr.length(); i++) {
				result.add(arr.getString(i));
			}
		} catch (JSONException e) {
			// On any JSON error the list keeps the items added so far plus one fixed placeholder
			// entry, so a failure never returns an empty list.
			result.add("失败");
		}
		return result;
	}

	public static HashMap parseGroupedArrays(String jsonText, String key) {
		HashMap result = new HashMap();
		try {
			JSONObject obj = new JSONObject(jsonText); // 解析
			JSONArray arr = obj.getJSONArray(key);
			for (int i = 0; i < arr.length(); i++) {
				// Each element must be a two-item array such as ["A", ["x","y"]], which maps key
				// "A" to [x, y]; only JSONException is caught here.
				JSONArray subArr = (JSONArray) arr.get(i);
				JSONArray itemArr = (JSONArray) subArr.get(1);
				ArrayList subResult = new ArrayList();
				for (int j = 0; j < itemArr.length(); j++) {
					subResult.add(itemArr.getString(j));
				}
				// A non-string key becomes its string form, for example 5 becomes "5", and a
				// repeated key replaces the earlier group.
				result.put(subArr.get(0) + "", subResult);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// On failure the result is null, not a partially filled map.
			result = null;
		}
		return result;
	}
}
