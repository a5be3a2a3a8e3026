/*
 * Serializable detail of one demand, the user who posted it and the servicer. parse fills every
 * field from a flat JSON object. Media paths for the poster's head image, the servicer's head
 * image and the voice clip are joined onto rootURL. Only demandName and price can be changed after
 * parsing; everything else is read through getters.
 */
package com.meldevex.woban.model;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 需求详情
 */
public final class UserDetail implements Serializable {

	// User ID
	private String userId;
	// NickName
	private String userNickName;
	// 头像地址
	private String headImg;
	// 服务类别ID
	private String demandTypeId;
	// 服务类别名称
	private String demandName;
	private String demandNameKo;
	private String demadnFlag;
	// 描述
	private String demandContent;
	// 录音Path
	private String demandAac;
	// 录音Time
	private String demandAacLength;
	// 精确地址信息1
	private String address1;
	// 精确地址信息2
	private String address2;
	// 参考地址信息3
	private String address3;
	// 接单时间
	private String acceptTime;
	// DemandID
	private String demandId;
	private String demandStatus;
	private String demadnCoins;
	// 需求报酬
	private String price;
	private String acceptTime2;
	// 需求得星（订单得星）
	private String demandStar;
	private String comContents;
	// Service ID
	private String serviceId;
	// 是否冻结
	private String freeze;
	private String conTime;
	private String singlecount;
	private String isSingle;
	private String isUserSingle;

	private String activtiesId;
	private String username;
	private String payType;
	private String payStatus;

	private String demandAacRaw;

	// 服务者昵称、头像、电话
	private String servicerName;
	private String servicerIcon;
	private String servicePhone;
	// 未完成的订单（需求方、服务方）
	private String unfinishedOrderId;
	private String unfinishedServiceId;

	/**
	 * Returns null when str is not a JSON object. Most absent keys become empty strings. headImg,
	 * servicerIcon and demandAac instead stay null unless rootURL is non-empty and the key is present.
	 */
	public static UserDetail parse(final String str, final String rootURL) {
		UserDetail d = null;
		try {
			JSONObject obj = new JSONObject(str);
			d = new UserDetail();
			d.userId = obj.optString("user_id");
			d.userNickName = obj.optString("user_nick_name");
			if (!TextUtils.isEmpty(rootURL) && !obj.isNull("head_img")) {
				d.headImg = rootURL + obj.optString("head_img");
			}
			d.demandTypeId = obj.optString("demand_type_id");
			d.demandName = obj.optString("demand_name");
			d.demandNameKo = obj.optString("demand_name_ko");
			d.demadnFlag = obj.optString("demadn_flag");
			d.demandContent = obj.optString("demand_content");
			// The voice path also requires a non-empty value. An empty demand_aac therefore leaves
			// demandAac null, whereas an empty head_img still yields rootURL alone.
			if (!TextUtils.isEmpty(rootURL) && !obj.isNull("demand_aac")
					&& obj.optString("demand_aac").length() != 0) {
				d.demandAac = rootURL + obj.optString("demand_aac");
			}
			// The unprefixed path is stored even when demandAac stays null. It is "" when the key
			// is absent.
			d.demandAacRaw = obj.optString("demand_aac");
			d.demandAacLength = obj.optString("demand_aac_length");
			d.address1 = obj.optString("address_1");
			d.address2 = obj.optString("address_2");
			d.address3 = obj.optString("address_3");
			d.acceptTime = obj.optString("accept_time");
			d.demandId = obj.optString("demand_id");
			d.demandStatus = obj.optString("demand_status");
			d.demadnCoins = obj.optString("demadn_coins");
			d.price = obj.optString("price");
			// acceptTime2 reads the same accept_time key as acceptTime, and neither field has a
			// setter, so the two are always equal.
			d.acceptTime2 = obj.optString("accept_time");
			d.demandStar = obj.optString("demand_star");
			d.comContents = obj.optString("com_contents");
			d.serviceId = obj.optString("service_id");
			d.freeze = obj.optString("freeze");
			d.conTime = obj.optString("con_time");
			d.singlecount = obj.optString("singlecount");
			d.isSingle = obj.optString("is_single");
			d.isUserSingle = obj.optString("is_user_single");
			d.activtiesId = obj.optString("activties_id");
			d.username = obj.optString("username");
			d.payType = obj.optString("pay_type");
			d.payStatus = obj.optString("pay_status");
			// The servicer's name, icon and phone come from the service_ prefixed keys and are
			// kept apart from the poster's own name and image.
			d.servicerName = obj.optString("service_nick_name");
			if (!TextUtils.isEmpty(rootURL) && !obj.isNull("service_head_img")) {
				d.servicerIcon = rootURL + obj.optString("service_head_img");
			}
			d.servicePhone = obj.optString("service_phone");
			d.unfinishedOrderId = obj.optString("unfinished_order_id");
			d.unfinishedServiceId = obj.optString("unfinished_service_id");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return d;
	}

	public final String getUserId() {
		return userId;
	}

	public final String getUserNickName() {
		return userNickName;
	}

	public final String getHeadImg() {
		return headImg;
	}

	public final String getDemandTypeId() {
		return demandTypeId;
	}

	public final String getDemandName() {
		return demandName;
	}

	/**
	 * This is one of the only two setters, along with setPrice. All other state is fixed by parse.
	 */
	public final void setDemandName(String demandName) {
		this.demandName = demandName;
	}

	public final String getDemadnFlag() {
		return demadnFlag;
	}

	public final String getDemandContent() {
		return demandContent;
	}

	public final String getDemandAac() {
		return demandAac;
	}

	public final String getDemandAacLength() {
		return demandAacLength;
	}

	public final String getAcceptTime() {
		return acceptTime;
	}

	public final String getDemandId() {
		return demandId;
	}

	public final String getDemandStatus() {
		return demandStatus;
	}

	public final String getPrice() {
		return price;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	public final String getAcceptTime2() {
		return acceptTime2;
	}

	public final String getDemandStar() {
		return demandStar;
	}

	public final String getComContents() {
		return comContents;
	}

	public final String getServiceId() {
		return serviceId;
	}

	public final String getFreeze() {
		return freeze;
	}

	/**
	 * Returns the voice path without rootURL. getDemandAac returns the prefixed form, or null.
	 */
	public final String getDemandAacRaw() {
		return demandAacRaw;
	}

	public final String getIsSingle() {
		return isSingle;
	}

	public final String getIsUserSingle() {
		return isUserSingle;
	}

	public final String getActivtiesId() {
		return activtiesId;
	}

	public final String getUsername() {
		return username;
	}

	public final String getPayType() {
		return payType;
	}

	public final String getPayStatus() {
		return payStatus;
	}

	public final String getDemandNameKo() {
		return demandNameKo;
	}

	public final String getServicerName() {
		return servicerName;
	}

	public final String getServicerIcon() {
		return servicerIcon;
	}

	public final String getServicePhone() {
		return servicePhone;
	}

	public final String getUnfinishedOrderId() {
		return unfinishedOrderId;
	}

	public final String getUnfinishedServiceId() {
		return unfinishedServiceId;
	}
}
