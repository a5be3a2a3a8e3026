package com.meldevex.woban.model;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 附近需求列表Item
 */
public final class DemandItem {

	// 需求ID
	private String demandId;
	// 需求类型ID
	private String demandTypeId;
	// 头像
	private String demandImg;
	// 描述
	private String demandContent;
	// 距离
	private String distance;
	// 报酬
	private String price;
	// 活动ID，非空时报酬显示为免费
	private String priceFlag;
	// 发布时间
	private String acceptTime;
	// 服务类型，"2"为微信
	private String serviceType;
	// 服务者是否有未完成的订单
	private String isSingle;
	// 需求者是否有未完成的订单
	private String isUserSingle;

	/**
	 * Returns null when json is not an object. Other absent keys become empty strings; the image
	 * is rootURL followed by head_img, or null when either is missing.
	 */
	public static DemandItem parse(final String json, final String rootURL) {
		DemandItem item = null;
		try {
			JSONObject obj = new JSONObject(json);
			item = new DemandItem();
			item.demandId = obj.optString("demand_id");
			item.demandTypeId = obj.optString("demand_type_id");
			if (!TextUtils.isEmpty(rootURL) && !obj.isNull("head_img")) {
				item.demandImg = rootURL + obj.optString("head_img");
			}
			item.demandContent = obj.optString("demand_content");
			item.distance = obj.optString("juli");
			item.price = obj.optString("price");
			item.priceFlag = obj.optString("activties_id");
			item.acceptTime = obj.optString("accept_time");
			item.serviceType = obj.optString("demadn_flag");
			item.isSingle = obj.optString("is_single");
			item.isUserSingle = obj.optString("is_user_single");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}

	public final String getDemandId() {
		return demandId;
	}

	public final String getDemandTypeId() {
		return demandTypeId;
	}

	public final String getDemandImg() {
		return demandImg;
	}

	public final String getDemandContent() {
		return demandContent;
	}

	public final String getDistance() {
		return distance;
	}

	public final String getPrice() {
		return price;
	}

	public final String getPriceFlag() {
		return priceFlag;
	}

	public final String getAcceptTime() {
		return acceptTime;
	}

	public final String getServiceType() {
		return serviceType;
	}

	/**
	 * "1" while the servicer (this user) has an unfinished order; the same value as isSingle.
	 */
	public final String getOwnOrderStatus() {
		return isSingle;
	}

	/**
	 * "1" while the demander has an unfinished order; the same value as isUserSingle.
	 */
	public final String getPeerOrderStatus() {
		return isUserSingle;
	}

	public final String isSingle() {
		return isSingle;
	}

	public final String isUserSingle() {
		return isUserSingle;
	}
}
