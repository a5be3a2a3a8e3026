/*
 * Parses an order response: a top-level chatOrderNum plus ids, status and price from a nested
 * "demand" object.
 */
package com.meldevex.woban.model;

import org.json.JSONObject;

/**
 * 订单信息
 */
public final class OrderInfo {
	
	public int chatOrderNum;
	// 需求状态
	private String demandStatus;
	// Demand ID
	public String demandId;
	// User ID
	public String userId;
	// Service ID
	public String serviceId;
	
	private String activtiesId;
	
	private String price;

	public static OrderInfo parse(final String str) {
		OrderInfo bean = null;
		try {
			JSONObject obj = new JSONObject(str);
			bean = new OrderInfo();
			// This runs first. A missing or non-numeric chatOrderNum throws NumberFormatException,
			// and the catch then returns the bean with chatOrderNum 0 and every demand field still
			// null.
			bean.chatOrderNum = Integer
					.valueOf(obj.optString("chatOrderNum"));
			JSONObject demand = obj.optJSONObject("demand");
			// Without a "demand" object, demandId, userId and serviceId stay null rather than
			// empty.
			if (demand != null) {
				bean.demandId = demand.optString("demand_id");
				bean.userId = demand.optString("user_id");
				bean.serviceId = demand.optString("service_id");
				bean.demandStatus = demand.optString("demand_status");
				bean.activtiesId = demand.optString("activties_id");
				bean.price = demand.optString("price");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}
}
