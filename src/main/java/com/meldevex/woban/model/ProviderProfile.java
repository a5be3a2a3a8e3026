package com.meldevex.woban.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Provider详情 */
public final class ProviderProfile {

	public String isFree;
	public String isStyle;
	public String sex;
	public String userNickName;
	private String serviceLabel;
	public String headImg;
	public String star;
	public String serviceNum;
	public String age;
	public String org;
	public String selfInfo;
	public List services;
	public List styles;
	public String recommend;
	public Evaluation eval;
	private String phone;
	public String isAttention;

	/**
	 * Returns null for non-JSON input. headImg is kept as stored, without a root URL prefix. eval,
	 * services and styles are null when their keys are absent or malformed.
	 */
	public static ProviderProfile parse(final String str) {
		ProviderProfile p = null;
		try {
			JSONObject obj = new JSONObject(str);
			p = new ProviderProfile();
			p.userNickName = obj.optString("user_nick_name");
			p.isFree = obj.optString("is_free");
			p.isStyle = obj.optString("is_style");
			p.sex = obj.optString("sex");
			p.serviceLabel = obj.optString("service_label");
			p.headImg = obj.optString("head_img");
			p.star = obj.optString("star");
			p.serviceNum = obj.optString("service_num");
			p.age = obj.optString("age");
			p.org = obj.optString("org");
			p.selfInfo = obj.optString("self_info");
			p.isAttention = obj.optString("isAttention");
			p.eval = Evaluation.parse(obj.optString("eval"));
			p.services = ServiceDemand.parseList(obj.optString("service"));
			p.styles = parseStyleImages(obj.optString("style"));
			p.recommend = obj.optString("recommend");
			p.phone = obj.optString("phone");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return p;
	}

	/**
	 * Each element must be an object with an img key. A non-object element ends the loop, and the
	 * images read so far are returned.
	 */
	private static List parseStyleImages(final String str) {
		List ss = null;
		try {
			JSONArray arr = new JSONArray(str);
			ss = new ArrayList();
			for (int i = 0; i < arr.length(); i++) {
				ss.add(arr.optJSONObject(i).optString("img"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ss;
	}
}
