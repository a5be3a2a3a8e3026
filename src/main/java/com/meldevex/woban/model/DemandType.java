/*
 * Serializable tree of service demand types built from JSON text. parseList turns an array into
 * DemandType objects through parseType. parseType reads one object and calls parseList on its
 * "children" value, so the nesting of the JSON becomes the nesting of children lists. parseItem
 * pulls the item string out of a wrapper response. Once parsed, most fields can only be read; only
 * the name, id, brief and content have setters.
 */
package com.meldevex.woban.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 服务需求Demand */
public final class DemandType implements Serializable {

	/** 服务标签名称 */
	private String demandName;
	/** 服务标签名称(ko) */
	private String demandNameKo;
	/** 图片 */
	private String demandImg;
	/** 类型ID */
	private String demandTypeId;
	/** 上层类型ID */
	private String demandTypeMainId;
	private String url;
	private String isUsed;
	private String activtiesId;
	/** 短语标签 */
	private String demandTypeBrief;
	private String demandTypeBriefKo;
	private String content;
	private String contentKo;
	/** 子类列表 */
	private List children;

	/** 服务标签名称 */
	public final String getDemandName() {
		return demandName;
	}

	/** 服务标签名称 */
	public final void setDemandName(String demadnName) {
		this.demandName = demadnName;
	}

	/** 图片 */
	public final String getDemandImg() {
		return demandImg;
	}

	/** 类型ID */
	public final String getDemandTypeId() {
		return demandTypeId;
	}

	/** 类型ID */
	public final void setDemandTypeId(String demandTypeId) {
		this.demandTypeId = demandTypeId;
	}

	/** 链接 */
	public final String getUrl() {
		return url;
	}

	/** 子类列表 */
	public final List getChildren() {
		return children;
	}

	public final String getIsUsed() {
		return isUsed;
	}

	public final String getActivtiesId() {
		return activtiesId;
	}

	/** 短语标签 */
	public final String getDemandTypeBrief() {
		return demandTypeBrief;
	}

	public final void setDemandTypeBrief(String s) {
		this.demandTypeBrief = s;
	}

	public final String getContent() {
		return content;
	}

	public final void setContent(String s) {
		this.content = s;
	}

	/** 服务标签名称(ko) */
	public final String getDemandNameKo() {
		return demandNameKo;
	}

	public final String getDemandTypeBriefKo() {
		return demandTypeBriefKo;
	}

	public final String getContentKo() {
		return contentKo;
	}

	/**
	 * Returns demand.item only when query.run_number is exactly "1"; any other value gives null. A
	 * missing "query" or "demand" object, or a missing "item" key, throws inside the try, so those
	 * cases also give null instead of an error.
	 */
	public static String parseItem(final String str) {
		String itemStr = null;
		try {
			JSONObject obj = new JSONObject(str);
			String runNumber = obj.optJSONObject("query")
					.optString("run_number");
			if (!TextUtils.isEmpty(runNumber) && runNumber.equals("1")) {
				itemStr = obj.optJSONObject("demand").getString("item");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return itemStr;
	}

	/** 解析数据 */
	private static DemandType parseType(final String str) {
		DemandType type = null;
		try {
			JSONObject obj = new JSONObject(str);
			type = new DemandType();
			type.demandTypeId = obj.optString("demand_type_id");
			type.demandName = obj.optString("demand_name");
			type.demandNameKo = obj.optString("demand_name_ko");
			type.demandImg = obj.optString("demand_img");
			type.demandTypeMainId = obj.optString("demand_type_main_id");
			type.url = obj.optString("url");
			type.isUsed = obj.optString("is_used");
			type.activtiesId = obj.optString("activties_id");
			type.demandTypeBrief = obj.optString("demand_type_brief");
			type.demandTypeBriefKo = obj.optString("demand_type_brief_ko");
			type.content = obj.optString("content");
			type.contentKo = obj.optString("content_ko");
			type.children = parseList(obj.optString("children"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return type;
	}

	/** 解析列表 */
	public static List parseList(final String str) {
		List types = null;
		try {
			if (TextUtils.isEmpty(str)) {
				return null;
			}
			JSONArray arr = new JSONArray(str);
			types = new ArrayList();
			for (int i = 0; i < arr.length(); i++) {
				DemandType type = parseType(arr.optString(i));
				types.add(type);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return types;
	}
}
