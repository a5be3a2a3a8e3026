/*
 * Parses a provider's detail JSON into a profile. Nested parts arrive as JSON text through
 * optString and are handed to other parsers: "eval" to Evaluation.parse, "service" to
 * ServiceDemand.parseList, and "style" to parseStyleImages. Several fields take keys with
 * different names: userType from is_free, styleVisible from is_style, city from org, score from
 * star, and intro from self_info.
 */
package com.meldevex.woban.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Provider详情 */
public final class ProviderProfile {

	public String userType;
	public String styleVisible;
	public String sex;
	public String nickName;
	private String serviceLabel;
	public String headImagePath;
	public String score;
	public String serviceTimes;
	public String age;
	public String city;
	public String intro;
	public List serviceList;
	public List styleImages;
	public String recommend;
	public Evaluation latestComment;
	private String phone;
	public String attentionState;

	/**
	 * Returns null for non-JSON input. headImagePath is kept as stored, without a root URL prefix.
	 * latestComment, serviceList and styleImages are null when their keys are absent or malformed.
	 */
	public static ProviderProfile parse(final String str) {
		ProviderProfile p = null;
		try {
			JSONObject obj = new JSONObject(str);
			p = new ProviderProfile();
			p.nickName = obj.optString("user_nick_name");
			p.userType = obj.optString("is_free");
			p.styleVisible = obj.optString("is_style");
			p.sex = obj.optString("sex");
			p.serviceLabel = obj.optString("service_label");
			p.headImagePath = obj.optString("head_img");
			p.score = obj.optString("star");
			p.serviceTimes = obj.optString("service_num");
			p.age = obj.optString("age");
			p.city = obj.optString("org");
			p.intro = obj.optString("self_info");
			p.attentionState = obj.optString("isAttention");
			p.latestComment = Evaluation.parse(obj.optString("eval"));
			p.serviceList = ServiceDemand.parseList(obj.optString("service"));
			p.styleImages = parseStyleImages(obj.optString("style"));
			p.recommend = obj.optString("recommend");
			p.phone = obj.optString("phone");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return p;
	}

	/**
	 * Collects the "img" string of each array element in order. The list exists before the loop,
	 * so an element that is not an object stops collection and returns only the images gathered so
	 * far. Example: [{"img":"a"},5,{"img":"b"}] gives ["a"].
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
