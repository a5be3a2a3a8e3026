/*
 * Serializable record for one service demand, parsed from JSON and exposed read-only. parseList
 * turns an array into records through parseItem, and ProviderProfile uses it for its service list.
 * Every value is kept as the string optString returns, so missing keys become "".
 */
package com.meldevex.woban.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 需求信息
 */
public final class ServiceDemand implements Serializable {

	private String demadnId;
	private String demandName;
	private String demandNameKo;
	private String demandImg;
	private String content;
	// 报酬
	private String price;
	private String demandTypeBrief;

	/**
	 * Returns null when the element is not a JSON object. Otherwise every field is filled, with ""
	 * for each missing key.
	 */
	private static ServiceDemand parseItem(final String str) {
		ServiceDemand s = null;
		try {
			JSONObject obj = new JSONObject(str);
			s = new ServiceDemand();
			s.demadnId = obj.optString("demand_id");
			s.demandName = obj.optString("demand_name");
			s.demandNameKo = obj.optString("demand_name_ko");
			s.demandImg = obj.optString("demand_img");
			s.content = obj.optString("content");
			s.price = obj.optString("price");
			s.demandTypeBrief = obj.optString("demand_type_brief");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	/**
	 * Text that is not a JSON array, including an empty string, returns null. Elements that fail
	 * to parse become null entries at their index instead of being dropped.
	 */
	public static List parseList(final String str) {
		List ss = null;
		try {
			JSONArray arr = new JSONArray(str);
			ss = new ArrayList();
			for (int i = 0; i < arr.length(); i++) {
				ServiceDemand s = parseItem(arr.optString(i));
				ss.add(s);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ss;
	}

	public final String getDemandId() {
		return demadnId;
	}

	public final String getDemandName() {
		return this.demandName;
	}

	public final String getPrice() {
		return price;
	}

	public final String getDemandTypeBrief() {
		return demandTypeBrief;
	}

	public final String getDemandNameKo() {
		return demandNameKo;
	}

	public final String getDemandImg() {
		return demandImg;
	}

	/**
	 * Includes content, which has no getter, so this is the only way the class exposes it.
	 */
	@Override
	public final String toString() {
		return "Service [demand_id=" + demadnId + ", demand_name="
				+ demandName + ", demand_name_ko=" + demandNameKo
				+ ", demand_img=" + demandImg + ", content=" + content
				+ ", price=" + price + ", demand_type_brief=" + demandTypeBrief
				+ "]";
	}
}
