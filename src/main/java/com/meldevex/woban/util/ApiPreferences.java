/*
 * Persists a set of API endpoint strings in a private SharedPreferences file named preference_api
 * and rebuilds them as an ApiEndpoints object. getInstance must run once before either static
 * method, because it opens the file into the static prefs field and creates the static editor that
 * saveApiEndpoints writes through. loadApiEndpoints reads each field by key, falling back to an
 * empty string, and saveApiEndpoints writes the same fields back under the same keys before one
 * commit. The key strings are the contract between the two methods, and several of them differ
 * from the field names they fill.
 */
package com.meldevex.woban.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.meldevex.woban.model.ApiEndpoints;

/**
 * 保存／读取偏好设置的工具类
 */
public final class ApiPreferences {

	/**
	 * Static and set by the constructor, so every later call reads the file opened with the first
	 * Context passed to getInstance.
	 */
	private static SharedPreferences prefs;
	/**
	 * Replaced with a fresh editor on each getInstance call; saveApiEndpoints queues all of its
	 * puts on whichever editor is current.
	 */
	private static SharedPreferences.Editor editor;

	/**
	 * Created lazily on the first getInstance call and kept for the life of the process.
	 */
	private static ApiPreferences instance = null;

	/**
	 * File name handed to getSharedPreferences; changing it points the class at a different,
	 * initially empty file, so every saved endpoint would read back as an empty string.
	 */
	private String prefsName = "preference_api";
	private String firstRunKey = "key_com_is_first";

	/**
	 * Private so instances come only from getInstance; it writes the static prefs field rather
	 * than an instance field.
	 */
	private ApiPreferences(Context context) {
		prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}

	/**
	 * Returns the shared instance; the Context is used only on the first call. The lint
	 * suppression covers the edit() call below, whose editor is committed later by
	 * saveApiEndpoints.
	 */
	@SuppressLint("CommitPrefEdits")
	public static ApiPreferences getInstance(Context context) {
		if (instance == null) {
			instance = new ApiPreferences(context);
		}
		// Runs on every call, not just the first, so edits queued on the previous editor but not
		// yet committed are no longer reachable through the field.
		editor = prefs.edit();
		return instance;
	}
	
	/**
	 * 读取接口配置信息
	 */
	public static ApiEndpoints loadApiEndpoints() {
		// A fresh object is filled on every call and nothing is cached between calls; each lookup
		// returns the stored string, or an empty string when the key has never been saved.
		ApiEndpoints endpoints = new ApiEndpoints();
		// Keys are case-sensitive, so a mismatch between a key here and in saveApiEndpoints yields
		// an empty string rather than an error.
		endpoints.login = prefs.getString("login", "");
		// Key and field differ here: the key carries a get prefix that the field name lacks, and
		// saveApiEndpoints writes the same prefixed key.
		endpoints.verificationCode = prefs.getString("getVerificationCode", "");
		endpoints.registrationFirst = prefs.getString("registrationFirst", "");
		endpoints.registrationSecond = prefs.getString("registrationSecond", "");
		// Same pattern as above: the key getRegional fills the regional field.
		endpoints.regional = prefs.getString("getRegional", "");
		endpoints.userKeyExpire = prefs.getString("userKeyExpire", "");
		endpoints.updateLonLat = prefs.getString("updateLonLat", "");
		endpoints.modifyPassword = prefs.getString("modifyPassword", "");
		endpoints.demandTypeList = prefs.getString("demandTypeList", "");
		endpoints.demandRelease = prefs.getString("demandRelease", "");
		endpoints.demandAddressList = prefs.getString("demandAddressList", "");
		endpoints.demandHistory = prefs.getString("demandHistory", "");
		endpoints.demandServicerNear = prefs.getString("demandServicerNear", "");
		endpoints.demandServicerList  = prefs.getString("demandServicerList", "");
		endpoints.demandServicerInfo = prefs.getString("demandServicerInfo", "");
		endpoints.unAttention = prefs.getString("unAttention", "");
		endpoints.isAttention = prefs.getString("isAttention", "");
		endpoints.attention = prefs.getString("attention", "");
		endpoints.demandServicerStyle = prefs.getString("demandServicerStyle", "");
		endpoints.demandServicerStyleInfo = prefs.getString("demandServicerStyleInfo", "");
		endpoints.demandServicerUpdate = prefs.getString("demandServicerUpdate", "");
		endpoints.bargaining = prefs.getString("bargaining", "");
		endpoints.addFriends = prefs.getString("addFriends", "");
		endpoints.noFlagMessage = prefs.getString("noFlagMessage", "");
		endpoints.myMessageList = prefs.getString("myMessageList", "");
		endpoints.messageSend = prefs.getString("messageSend", "");
		endpoints.updatePrice = prefs.getString("updatePrice", "");
		endpoints.demandBusiness = prefs.getString("demandBusiness", "");
		endpoints.demandBusinessSuccess = prefs.getString("demandBusinessSuccess", "");
		// The stored key starts with a capital M, unlike the field; it must stay exactly equal to
		// the key used at the matching put in saveApiEndpoints.
		endpoints.myDemandList = prefs.getString("MydemandList", "");
		endpoints.demandCancel = prefs.getString("demandCancel", "");
		endpoints.demandListServiceInfo = prefs.getString("demandListServiceInfo", "");
		endpoints.demandListInfo = prefs.getString("demandListInfo", "");
		endpoints.demandComplain = prefs.getString("demandComplain", "");
		endpoints.demandAppraise = prefs.getString("demandAppraise", "");
		endpoints.friendsDynamicReply = prefs.getString("friendsDynamicReply", "");
		endpoints.friendsDynamic = prefs.getString("friendsDynamic", "");
		endpoints.addTheme = prefs.getString("addTheme", "");
		endpoints.replyTheme = prefs.getString("replyTheme", "");
		endpoints.praise = prefs.getString("praise", "");
		endpoints.demandList = prefs.getString("demandList", "");
		endpoints.demandAccept = prefs.getString("demandAccept", "");
		endpoints.serviceList = prefs.getString("serviceList", "");
		endpoints.demandUserFinish = prefs.getString("demandUserFinish", "");
		endpoints.demandFinish = prefs.getString("demandFinish", "");
		endpoints.addSunOrder = prefs.getString("addSunOrder", "");
		endpoints.updateUser = prefs.getString("updateUser", "");
		endpoints.updateAcceptState = prefs.getString("updateAcceptState", "");
		endpoints.updatePassword = prefs.getString("updatePassword", "");
		endpoints.personalSynopsis = prefs.getString("personalSynopsis", "");
		endpoints.customerAppraise = prefs.getString("customerAppraise", "");
		endpoints.inviteFriends = prefs.getString("inviteFriends", "");
		endpoints.personalSetUp = prefs.getString("personalSetUp", "");
		endpoints.personalAddService = prefs.getString("personalAddService", "");
		endpoints.personalUpdateService = prefs.getString("personalUpdateService", "");
		endpoints.personalDeleteService = prefs.getString("personalDeleteService", "");
		endpoints.attentionList = prefs.getString("attentionList", "");
		endpoints.applyFreeMan = prefs.getString("applyFreeMan", "");
		endpoints.noticeList = prefs.getString("noticeList", "");
		endpoints.messageList = prefs.getString("messageList", "");
		endpoints.applyRefundComplain = prefs.getString("applyRefundComplain", "");
		endpoints.agreeRefund = prefs.getString("agreeRefund", "");
		// fileuploadurl and filedownurl use all-lowercase keys that match their field names
		// exactly.
		endpoints.fileuploadurl = prefs.getString("fileuploadurl", "");
		endpoints.filedownurl = prefs.getString("filedownurl", "");
		endpoints.screening = prefs.getString("screening", "");
		endpoints.updateVersion = prefs.getString("updateVersion", "");
		endpoints.insertFeedback = prefs.getString("insertFeedback", "");
		endpoints.getUserInfoByUserid = prefs.getString("getUserInfoByUserid", "");
		endpoints.serviceDemandAccept = prefs.getString("serviceDemandAccept", "");
		endpoints.updatePushInfo = prefs.getString("updatePushInfo", "");
		endpoints.demandRule = prefs.getString("demandRule", "");
		endpoints.payWithAlipay = prefs.getString("payWithAlipay", "");
		
		return endpoints ;
	}
	
	/**
	 * 保存接口配置信息
	 */
	public static void saveApiEndpoints(ApiEndpoints endpoints) {
		// A null argument writes no keys: the fresh ApiEndpoints assigned here is not used, and
		// the commit below still runs on the shared editor.
		if (endpoints == null) {
			endpoints = new ApiEndpoints();
		} else {
			// Order of the puts does not matter, since only the commit below makes them visible
			// together. A null field value passed to putString acts as a removal of that key, so
			// it reads back as the empty default.
			editor.putString("login", endpoints.login);
			editor.putString("getVerificationCode", endpoints.verificationCode);
			editor.putString("registrationFirst", endpoints.registrationFirst);
			editor.putString("registrationSecond", endpoints.registrationSecond);
			editor.putString("getRegional", endpoints.regional);
			editor.putString("userKeyExpire", endpoints.userKeyExpire);
			editor.putString("updateLonLat", endpoints.updateLonLat);
			editor.putString("modifyPassword", endpoints.modifyPassword);
			editor.putString("demandTypeList", endpoints.demandTypeList);
			editor.putString("demandRelease", endpoints.demandRelease);
			editor.putString("demandAddressList", endpoints.demandAddressList);
			editor.putString("demandHistory", endpoints.demandHistory);
			editor.putString("demandServicerNear", endpoints.demandServicerNear);
			editor.putString("demandServicerList", endpoints.demandServicerList);
			editor.putString("demandServicerInfo", endpoints.demandServicerInfo);
			editor.putString("unAttention", endpoints.unAttention);
			editor.putString("isAttention", endpoints.isAttention);
			editor.putString("attention", endpoints.attention);
			editor.putString("demandServicerStyle", endpoints.demandServicerStyle);
			editor.putString("demandServicerStyleInfo", endpoints.demandServicerStyleInfo);
			editor.putString("demandServicerUpdate", endpoints.demandServicerUpdate);
			editor.putString("bargaining", endpoints.bargaining);
			editor.putString("addFriends", endpoints.addFriends);
			editor.putString("noFlagMessage", endpoints.noFlagMessage);
			editor.putString("myMessageList", endpoints.myMessageList);
			editor.putString("messageSend", endpoints.messageSend);
			editor.putString("updatePrice", endpoints.updatePrice);
			editor.putString("demandBusiness", endpoints.demandBusiness);
			editor.putString("demandBusinessSuccess", endpoints.demandBusinessSuccess);
			// Capitalised key MydemandList, matching the read in loadApiEndpoints.
			editor.putString("MydemandList", endpoints.myDemandList);
			editor.putString("demandCancel", endpoints.demandCancel);
			editor.putString("demandListServiceInfo", endpoints.demandListServiceInfo);
			editor.putString("demandListInfo", endpoints.demandListInfo);
			editor.putString("demandComplain", endpoints.demandComplain);
			editor.putString("demandAppraise", endpoints.demandAppraise);
			editor.putString("friendsDynamicReply", endpoints.friendsDynamicReply);
			editor.putString("friendsDynamic", endpoints.friendsDynamic);
			editor.putString("addTheme", endpoints.addTheme);
			editor.putString("replyTheme", endpoints.replyTheme);
			editor.putString("praise", endpoints.praise);
			editor.putString("demandList", endpoints.demandList);
			editor.putString("demandAccept", endpoints.demandAccept);
			editor.putString("serviceList", endpoints.serviceList);
			editor.putString("demandUserFinish", endpoints.demandUserFinish);
			editor.putString("demandFinish", endpoints.demandFinish);
			editor.putString("addSunOrder", endpoints.addSunOrder);
			editor.putString("updateUser", endpoints.updateUser);
			editor.putString("updateAcceptState", endpoints.updateAcceptState);
			editor.putString("updatePassword", endpoints.updatePassword);
			editor.putString("personalSynopsis", endpoints.personalSynopsis);
			editor.putString("customerAppraise", endpoints.customerAppraise);
			editor.putString("inviteFriends", endpoints.inviteFriends);
			editor.putString("personalSetUp", endpoints.personalSetUp);
			editor.putString("personalAddService", endpoints.personalAddService);
			editor.putString("personalUpdateService", endpoints.personalUpdateService);
			editor.putString("personalDeleteService", endpoints.personalDeleteService);
			editor.putString("attentionList", endpoints.attentionList);
			editor.putString("applyFreeMan", endpoints.applyFreeMan);
			editor.putString("noticeList", endpoints.noticeList);
			editor.putString("messageList", endpoints.messageList);
			editor.putString("applyRefundComplain", endpoints.applyRefundComplain);
			editor.putString("agreeRefund", endpoints.agreeRefund);
			editor.putString("fileuploadurl", endpoints.fileuploadurl);
			editor.putString("filedownurl", endpoints.filedownurl);
			editor.putString("screening", endpoints.screening);
			editor.putString("updateVersion", endpoints.updateVersion);
			editor.putString("insertFeedback", endpoints.insertFeedback);
			editor.putString("getUserInfoByUserid", endpoints.getUserInfoByUserid);
			editor.putString("serviceDemandAccept", endpoints.serviceDemandAccept);
			editor.putString("updatePushInfo", endpoints.updatePushInfo);
			editor.putString("demandRule", endpoints.demandRule);
			editor.putString("payWithAlipay", endpoints.payWithAlipay);
		}
		// commit writes synchronously on the calling thread. editor is null until getInstance has
		// run, so calling this method first throws NullPointerException.
		editor.commit();
	}

}
