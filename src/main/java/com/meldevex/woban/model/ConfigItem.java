/*
 * Reads one configuration entry from a JSON object string; keys missing from it become empty
 * strings, and text that is not a JSON object makes parse print the error and return null.
 */
package com.meldevex.woban.model;

import org.json.JSONObject;

/**
 * 配置项
 */
public final class ConfigItem {
	public String content;
	public String contentKo;
	public String fieldName;
	private String id;
	public String seq;
	private String key;
    public String isAll;
	
	public static ConfigItem parse(String json) {
		ConfigItem item = null;
		try {
			JSONObject jsonObj = new JSONObject(json);
			item = new ConfigItem();
			item.content = jsonObj.optString("content");
			item.contentKo = jsonObj.optString("content_ko");
			item.fieldName = jsonObj.optString("field_name");
			item.id = jsonObj.optString("id");
			item.seq = jsonObj.optString("seq");
			item.key = jsonObj.optString("key");
            item.isAll = jsonObj.optString("is_all");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}

}
