/*
 * Parses service entries from server replies: parseItem gates on the query status and returns the
 * top-level item text, and parseList turns a JSON array into Service2 objects through parse.
 * Errors are printed and never thrown.
 */
package com.meldevex.woban.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务
 */
public final class Service2 {
	public String status;
	public String name;
	public String nameKo;
	public String id;

    /**
     * Returns the top-level "item" when run_number is "1", else null.
     */
    public static String parseItem(String addressJson) {
        String itemStr = null;
        try {
            JSONObject object = new JSONObject(addressJson);
            JSONObject query = object.optJSONObject("query");
            String run_number = query.optString("run_number");
            if (!TextUtils.isEmpty(run_number) && run_number.equals("1")) {
                // Here item sits beside query at the top level, not nested as in Message2 and
                // PersonalSetup; a missing "query" or "item" makes the caught exception leave the
                // result null.
                itemStr = object.getString("item");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemStr;
    }

	private static Service2 parse(String json) {
		Service2 service = null;
		try {
			JSONObject jsonObj = new JSONObject(json);
			service = new Service2();
			service.status = jsonObj.optString("status");
			service.name = jsonObj.optString("name");
			service.nameKo = jsonObj.optString("name_ko");
			service.id = jsonObj.optString("id");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return service;
	}

	public static List parseList(String jsonList) {
		List services = null;
		try {
			// Invalid or empty array text returns null; an element that is not an object is added
			// as null.
			JSONArray arr = new JSONArray(jsonList);
			services = new ArrayList();
			for (int i = 0; i < arr.length(); i++) {
				String json = arr.optString(i);
				Service2 tmp = parse(json);
				services.add(tmp);
			}
			return services;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return services;
	}

	@Override
	public String toString() {
		return "OwnServiceBean [name=" + name + ", name_ko=" + nameKo + ", id=" + id + ", status=" + status + "]";
	}

}
