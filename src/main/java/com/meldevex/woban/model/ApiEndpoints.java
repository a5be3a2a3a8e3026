/*
 * Holds the server's endpoint URLs as one public String field per API name, filled from a single
 * JSON object by parse. Most fields read the key with their own name, and three read differently
 * named keys, noted at those fields. MessageFragment, for one, reads myMessageList from the
 * instance that ApiPreferences.loadApiEndpoints returns and passes it to RequestManager.
 */
package com.meldevex.woban.model;

import org.json.JSONObject;

/**
 * 服务器下发的接口地址（登录返回的apilist）
 */
public final class ApiEndpoints {
	/**
	 * parse assigns each field exactly once, so on a parsed instance no field is null. A key that
	 * is absent leaves its field as "".
	 */
	public String login;
	/**
	 * Read from the key "getVerificationCode", not from the field's own name.
	 */
	public String verificationCode;
	public String registrationFirst;
	public String registrationSecond;
	/**
	 * Read from the key "getRegional".
	 */
	public String regional;
	public String userKeyExpire;
	public String updateLonLat;
	public String modifyPassword;
	public String demandTypeList;
	public String demandRelease;
	public String demandAddressList;
	public String demandHistory;
	public String demandServicerNear;
	public String demandServicerList;
	public String demandServicerInfo;
	public String unAttention;
	public String isAttention;
	public String attention;
	public String demandServicerStyle;
	public String demandServicerStyleInfo;
	public String demandServicerUpdate;
	public String bargaining;
	public String addFriends;
	public String noFlagMessage;
	/**
	 * MessageFragment.loadList sends the conversation-list request to this URL. It is separate
	 * from messageList below, which reads its own key.
	 */
	public String myMessageList;
	public String messageSend;
	public String updatePrice;
	public String demandBusiness;
	public String demandBusinessSuccess;
	/**
	 * Read from the key "MydemandList" with a capital M. JSON keys are case-sensitive, so a server
	 * key "mydemandList" would leave this field "". It is separate from demandList.
	 */
	public String myDemandList;
	public String demandCancel;
	public String demandListServiceInfo;
	public String demandListInfo;
	public String demandComplain;
	public String demandAppraise;
	public String friendsDynamicReply;
	public String friendsDynamic;
	public String addTheme;
	public String replyTheme;
	public String praise;
	public String demandList;
	public String demandAccept;
	public String serviceList;
	public String demandUserFinish;
	public String demandFinish;
	public String addSunOrder;
	public String updateUser;
	public String updateAcceptState;
	public String updatePassword;
	public String personalSynopsis;
	public String customerAppraise;
	public String inviteFriends;
	public String personalSetUp;
	public String personalAddService;
	public String personalUpdateService;
	public String personalDeleteService;
	public String attentionList;
	public String applyFreeMan;
	public String noticeList;
	public String messageList;
	public String applyRefundComplain;
	public String agreeRefund;
	/**
	 * This field and filedownurl keep the lowercase spelling of their keys.
	 */
	public String fileuploadurl;
	public String filedownurl;
	public String screening;
	public String updateVersion;
	public String insertFeedback;
	public String getUserInfoByUserid;
	public String serviceDemandAccept;
	public String updatePushInfo;
	public String demandRule;
	public String payWithAlipay;

	/**
	 * Returns null when json is not a JSON object. An absent key gives "".
	 */
	public static ApiEndpoints parse(String json) {
		// Created before the try. On any failure the partly filled instance is dropped and null is
		// returned.
		ApiEndpoints endpoints = new ApiEndpoints();
		try {
			// Throws for text that is not a JSON object, such as an array or malformed input; the
			// catch turns that into null.
			JSONObject jsonObj = new JSONObject(json);
			// optString gives "" for an absent key and the text form of a non-string value; a
			// number 5, for example, becomes "5".
			endpoints.login = jsonObj.optString("login");
			endpoints.verificationCode = jsonObj.optString("getVerificationCode");
			endpoints.registrationFirst = jsonObj.optString("registrationFirst");
			endpoints.registrationSecond = jsonObj.optString("registrationSecond");
			endpoints.regional = jsonObj.optString("getRegional");
			endpoints.userKeyExpire = jsonObj.optString("userKeyExpire");
			endpoints.updateLonLat = jsonObj.optString("updateLonLat");
			endpoints.modifyPassword = jsonObj.optString("modifyPassword");
			endpoints.demandTypeList = jsonObj.optString("demandTypeList");
			endpoints.demandRelease = jsonObj.optString("demandRelease");
			endpoints.demandAddressList = jsonObj.optString("demandAddressList");
			endpoints.demandHistory = jsonObj.optString("demandHistory");
			endpoints.demandServicerNear = jsonObj.optString("demandServicerNear");
			endpoints.demandServicerList = jsonObj.optString("demandServicerList");
			endpoints.demandServicerInfo = jsonObj.optString("demandServicerInfo");
			endpoints.unAttention = jsonObj.optString("unAttention");
			endpoints.isAttention = jsonObj.optString("isAttention");
			endpoints.attention = jsonObj.optString("attention");
			endpoints.demandServicerStyle = jsonObj.optString("demandServicerStyle");
			endpoints.demandServicerStyleInfo = jsonObj.optString("demandServicerStyleInfo");
			endpoints.demandServicerUpdate = jsonObj.optString("demandServicerUpdate");
			endpoints.bargaining = jsonObj.optString("bargaining");
			endpoints.addFriends = jsonObj.optString("addFriends");
			endpoints.noFlagMessage = jsonObj.optString("noFlagMessage");
			endpoints.myMessageList = jsonObj.optString("myMessageList");
			endpoints.messageSend = jsonObj.optString("messageSend");
			endpoints.updatePrice = jsonObj.optString("updatePrice");
			endpoints.demandBusiness = jsonObj.optString("demandBusiness");
			endpoints.demandBusinessSuccess = jsonObj.optString("demandBusinessSuccess");
			endpoints.myDemandList = jsonObj.optString("MydemandList");
			endpoints.demandCancel = jsonObj.optString("demandCancel");
			endpoints.demandListServiceInfo = jsonObj.optString("demandListServiceInfo");
			endpoints.demandListInfo = jsonObj.optString("demandListInfo");
			endpoints.demandComplain = jsonObj.optString("demandComplain");
			endpoints.demandAppraise = jsonObj.optString("demandAppraise");
			endpoints.friendsDynamicReply = jsonObj.optString("friendsDynamicReply");
			endpoints.friendsDynamic = jsonObj.optString("friendsDynamic");
			endpoints.addTheme = jsonObj.optString("addTheme");
			endpoints.replyTheme = jsonObj.optString("replyTheme");
			endpoints.praise = jsonObj.optString("praise");
			endpoints.demandList = jsonObj.optString("demandList");
			endpoints.demandAccept = jsonObj.optString("demandAccept");
			endpoints.serviceList = jsonObj.optString("serviceList");
			endpoints.demandUserFinish = jsonObj.optString("demandUserFinish");
			endpoints.demandFinish = jsonObj.optString("demandFinish");
			endpoints.addSunOrder = jsonObj.optString("addSunOrder");
			endpoints.updateUser = jsonObj.optString("updateUser");
			endpoints.updateAcceptState = jsonObj.optString("updateAcceptState");
			endpoints.updatePassword = jsonObj.optString("updatePassword");
			endpoints.personalSynopsis = jsonObj.optString("personalSynopsis");
			endpoints.customerAppraise = jsonObj.optString("customerAppraise");
			endpoints.inviteFriends = jsonObj.optString("inviteFriends");
			endpoints.personalSetUp = jsonObj.optString("personalSetUp");
			endpoints.personalAddService = jsonObj.optString("personalAddService");
			endpoints.personalUpdateService = jsonObj.optString("personalUpdateService");
			endpoints.personalDeleteService = jsonObj.optString("personalDeleteService");
			endpoints.attentionList = jsonObj.optString("attentionList");
			endpoints.applyFreeMan = jsonObj.optString("applyFreeMan");
			endpoints.noticeList = jsonObj.optString("noticeList");
			endpoints.messageList = jsonObj.optString("messageList");
			endpoints.applyRefundComplain = jsonObj.optString("applyRefundComplain");
			endpoints.agreeRefund = jsonObj.optString("agreeRefund");
			endpoints.fileuploadurl = jsonObj.optString("fileuploadurl");
			endpoints.filedownurl = jsonObj.optString("filedownurl");
			endpoints.screening = jsonObj.optString("screening");
			endpoints.updateVersion = jsonObj.optString("updateVersion");
			endpoints.insertFeedback = jsonObj.optString("insertFeedback");
			endpoints.getUserInfoByUserid = jsonObj.optString("getUserInfoByUserid");
			endpoints.serviceDemandAccept = jsonObj.optString("serviceDemandAccept");
			endpoints.updatePushInfo = jsonObj.optString("updatePushInfo");
			endpoints.demandRule = jsonObj.optString("demandRule");
			endpoints.payWithAlipay = jsonObj.optString("payWithAlipay");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return endpoints;
	}
}
