/*
 * Parses personal setup entries, each a price, content, and demand name, image and ids, from
 * server replies. parseItem gates on the reply's query status and extracts the item text of the
 * "personalSetUp" object, while parseList builds one PersonalSetup per element of a JSON array
 * through parse. Failures are printed and become null.
 */
package com.meldevex.woban.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PersonalSetup {
	public String price;
	public String content;
	public String demandName;
    public String demandImg;
	private String userId;
	public String demandId;
	private String id;

    /**
     * Returns the "item" of the "personalSetUp" object when run_number is "1", else null.
     */
    public static String parseItem(String addressJson) {
        String itemStr = null;
        try {
            JSONObject object = new JSONObject(addressJson);
            // If "query" or "personalSetUp" is missing, optJSONObject gives null and the
            // NullPointerException is caught, so the method returns null; a run_number other than
            // "1", e.g. "0", also gives null.
            JSONObject query = object.optJSONObject("query");
            String run_number = query.optString("run_number");
            if (!TextUtils.isEmpty(run_number) && run_number.equals("1")) {
                JSONObject object2 = object.optJSONObject("personalSetUp");
                itemStr = object2.getString("item");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemStr;
    }

	private static PersonalSetup parse(String json) {
		PersonalSetup personal = null;
		try {
			JSONObject jsonObj = new JSONObject(json);
			personal = new PersonalSetup();
			personal.price = jsonObj.optString("price");
			personal.content = jsonObj.optString("content");
			personal.demandName = jsonObj.optString("demand_name");
			personal.demandImg = jsonObj.optString("demand_img");
			personal.userId = jsonObj.optString("user_id");
			personal.demandId = jsonObj.optString("demand_id");
			personal.id = jsonObj.optString("id");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return personal;
	}

	public static List parseList(String jsonList) {
		List personal = null;
		try {
			// There is no empty-input guard here, unlike Message2.parseList, so empty text makes
			// this constructor throw and null is returned.
			JSONArray arr = new JSONArray(jsonList);
			personal = new ArrayList();
			for (int i = 0; i < arr.length(); i++) {
				String json = arr.optString(i);
                PersonalSetup tmp = parse(json);
				personal.add(tmp);
			}
			return  personal;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return personal;
	}

	@Override
	public String toString() {
		return "PersonalSetUp [price=" + price + ", content=" + content + ", demand_name=" + demandName
				+ ", demand_img=" + demandImg + ", user_id=" + userId + ", demand_id=" + demandId + ", id=" + id + "]";
	}
}
