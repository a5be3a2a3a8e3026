/*
 * Parses one row of a service list from JSON into mostly public string fields. Missing keys become
 * empty strings, except headImg. Text that is not a JSON object yields null.
 */
package com.meldevex.woban.model;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 服务列表Item
 */
public final class ServiceListItem {

	// 需求ID
	public String demandId;
	// 头像
	public String headImg;
	// 描述
	public String demandContent;
	// 距离
	private String juli;
	// 报酬
	public String price;
	// 接单时间
	public String acceptTime;
	// 事务状态
	public String demandStatus;
	// 事务名称
	private String demandName;
	// 是否定向
	private String isSingle;
	// 是否冻结
	public String freeze;
	// User ID
	public String userId;
	public String activtiesId;
	public String demandFlag;

	public static ServiceListItem parseItem(final String item, final String rootURL) {
		ServiceListItem item_ = null;
		try {
			JSONObject obj = new JSONObject(item);
			item_ = new ServiceListItem();
			item_.demandId = obj.optString("demand_id");
			// The head image is prefixed with rootURL only when rootURL is non-empty and head_img
			// is present and not JSON null; otherwise headImg stays null.
			if (!TextUtils.isEmpty(rootURL) && !obj.isNull("head_img")) {
				item_.headImg = rootURL + obj.optString("head_img");
			}
			item_.demandContent = obj.optString("demand_content");
			item_.juli = obj.optString("juli");
			item_.price = obj.optString("price");
			item_.acceptTime = obj.optString("accept_time");
			item_.demandStatus = obj.optString("demand_status");
			item_.demandName = obj.optString("demand_name");
			item_.isSingle = obj.optString("is_single");
			item_.freeze = obj.optString("freeze");
			item_.userId = obj.optString("user_id");
			item_.activtiesId = obj.optString("activties_id");
			// The key is read with the spelling demadn_flag, so renaming it here would stop the
			// value being read.
			item_.demandFlag = obj.optString("demadn_flag");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return item_;
	}

	/**
	 * Prints demandName under the demand_type_name label and leaves out activtiesId and
	 * demandFlag.
	 */
	@Override
	public final String toString() {
		return "ServiceList [demand_id=" + demandId + ", head_img=" + headImg
				+ ", demand_content=" + demandContent + ", juli=" + juli
				+ ", price=" + price + ", accept_time=" + acceptTime
				+ ", demand_status=" + demandStatus + ", demand_type_name="
				+ demandName + ", is_single=" + isSingle + ", freeze="
				+ freeze + ", user_id=" + userId + "]";
	}
}
