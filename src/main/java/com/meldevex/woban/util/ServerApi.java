/*
 * Builds and sends the app's form-POST requests to the backend, with one static method per server
 * call. Each method starts from the list returned by ResourceUtils.getCommonParams and appends its
 * own name/value pairs. It then takes one of two paths. Either it wraps the pairs in an xUtils
 * RequestParams body and hands them, with a RequestCallback, to the RequestManager singleton,
 * returning the RequestState it gets back. Or it passes the raw pairs to HttpClient.requestByPost
 * and returns the String that call yields. URLs are either literal strings or fields of
 * ApiPreferences.loadApiEndpoints(), and that lookup always follows a call to
 * ApiPreferences.getInstance(context).
 */
package com.meldevex.woban.util;

import android.content.Context;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.net.RequestManager;
import com.meldevex.woban.net.RequestState;
import com.lidroid.xutils.http.RequestParams;

/**
 * Every member is static and no field is declared. The only shared objects are the RequestManager
 * and ApiPreferences singletons and the list from getCommonParams. Callers pass user_key and
 * user_id themselves on almost every call, because nothing here stores a session.
 */
public final class ServerApi {

	/**
	 * Reports the installed build to the version endpoint. The int from
	 * ResourceUtils.getVersionCode becomes text through String.valueOf, so code 23 is sent as
	 * version_code=23 after the common pairs. The URL is a literal, so this call does not consult
	 * ApiPreferences.
	 */
	public static RequestState checkVersion(Context context, RequestCallback listener) {
		String url = "http://app.service.example:8002/backend/server/api/v2/version/updateVersion.shtml";
		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		int versionPublic = ResourceUtils.getVersionCode(context);
		nvps.add(new BasicNameValuePair("version_code", String.valueOf(versionPublic)));
		RequestParams params = new RequestParams();
		// addBodyParameter takes the whole list, so the common pairs and the call's own pairs all
		// travel in the request body together.
		params.addBodyParameter(nvps);
		// The callback goes to RequestManager unchanged. This method returns the RequestState as
		// soon as request returns and does no work on the response itself.
		return RequestManager.getInstance().request(context, url, params, listener);
	}

	/**
	 * 登录的接口调用
	 */
	public static RequestState login(Context context, String username, String password, RequestCallback listener) {
		// username and password are added exactly as passed, with no trimming or transformation
		// here. Like checkVersion, this call uses a literal URL rather than an ApiPreferences
		// endpoint.
		String url = "http://app.service.example:8002/backend/server/api/v2/login/login.shtml";
		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("username", username));
		nvps.add(new BasicNameValuePair("password", password));
		RequestParams params = new RequestParams();
		params.addBodyParameter(nvps);
		return RequestManager.getInstance().request(context, url, params, listener);
	}

	/**
	 * Unlike login, this call goes through HttpClient.requestByPost and returns its String
	 * directly, so the caller passes no callback and reads the response from the return value.
	 * is_registration is forwarded as an untouched String. This is the only method in the class
	 * that passes 1 as the last requestByPost argument; every other method passes 0.
	 */
	public static String getVerificationCode(Context context, String phone, String is_registration) {
		String url = "http://app.service.example:8002/backend/server/api/v2/login/getVerificationCode.shtml";
		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("phone", phone));
		nvps.add(new BasicNameValuePair("is_registration", is_registration));
		String retStr = HttpClient.requestByPost(context, url, nvps, 1);
		return retStr;
	}

	/**
	 * Sends only the common pairs plus user_key and user_id. It uses the same RequestManager path
	 * as login, but the target is read at call time from the loaded endpoints instead of a
	 * literal.
	 */
	public static RequestState getUserInfo(Context context, String user_key, String user_id,
			RequestCallback requestCallback) {
		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("user_key", user_key));
		nvps.add(new BasicNameValuePair("user_id", user_id));
		RequestParams params = new RequestParams();
		params.addBodyParameter(nvps);
		RequestManager mgr = RequestManager.getInstance();
		// The instance returned here is discarded, so the call is made only for its effect. Every
		// method that reads an endpoint field makes this call first, so keep that order when
		// adding new calls.
		ApiPreferences.getInstance(context);
		RequestState state = mgr.request(context, ApiPreferences.loadApiEndpoints().demandTypeList, params, requestCallback);
		return state;
	}
	
	/**
	 * Posts a new demand with fourteen caller fields after the common pairs. No value is checked
	 * or skipped, so null or empty arguments are still added as pairs. The keys demadn_coins and
	 * demadn_flag are spelled as they stand and are what goes on the wire, so renaming them
	 * changes the request.
	 */
	public static RequestState publishDemand(Context context, String user_key, String user_id, String demand_type_id,
			String demand_content, String demand_aac, String demand_aac_length, String demadn_coins,
			String demand_address_1, String demand_address_2, String demand_address_3, String pay_type,
			String demadn_flag, String lon, String lat, RequestCallback callback) {
		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("user_key", user_key));
		nvps.add(new BasicNameValuePair("user_id", user_id));
		nvps.add(new BasicNameValuePair("demand_type_id", demand_type_id));
		nvps.add(new BasicNameValuePair("demand_content", demand_content));
		nvps.add(new BasicNameValuePair("demand_aac", demand_aac));
		nvps.add(new BasicNameValuePair("demand_aac_length", demand_aac_length));
		nvps.add(new BasicNameValuePair("demadn_coins", demadn_coins));
		nvps.add(new BasicNameValuePair("demand_address_1", demand_address_1));
		nvps.add(new BasicNameValuePair("demand_address_2", demand_address_2));
		nvps.add(new BasicNameValuePair("demand_address_3", demand_address_3));
		nvps.add(new BasicNameValuePair("pay_type", pay_type));
		nvps.add(new BasicNameValuePair("demadn_flag", demadn_flag));
		// lon and lat are passed through as text, with no numeric conversion or rounding in this
		// method.
		nvps.add(new BasicNameValuePair("lon", lon));
		nvps.add(new BasicNameValuePair("lat", lat));
		RequestParams params = new RequestParams();
		params.addBodyParameter(nvps);
		RequestManager mgr = RequestManager.getInstance();
		ApiPreferences.getInstance(context);
		RequestState state = mgr.request(context, ApiPreferences.loadApiEndpoints().demandRelease, params, callback);
		return state;
	}
	
	/**
	 * Sends the same fourteen pairs, in the same order and to the same demandRelease field, as
	 * publishDemand, then appends service_id. Any key change made in one method must be mirrored
	 * in the other to keep the two requests alike.
	 */
	public static RequestState publishServiceDemand(Context context, String user_key, String user_id,
			String demand_type_id, String demand_content, String demand_aac, String demand_aac_length,
			String demadn_coins, String demand_address_1, String demand_address_2, String demand_address_3,
			String pay_type, String demadn_flag, String lon, String lat, String service_id, RequestCallback callback) {
		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("user_key", user_key));
		nvps.add(new BasicNameValuePair("user_id", user_id));
		nvps.add(new BasicNameValuePair("demand_type_id", demand_type_id));
		nvps.add(new BasicNameValuePair("demand_content", demand_content));
		nvps.add(new BasicNameValuePair("demand_aac", demand_aac));
		nvps.add(new BasicNameValuePair("demand_aac_length", demand_aac_length));
		nvps.add(new BasicNameValuePair("demadn_coins", demadn_coins));
		nvps.add(new BasicNameValuePair("demand_address_1", demand_address_1));
		nvps.add(new BasicNameValuePair("demand_address_2", demand_address_2));
		nvps.add(new BasicNameValuePair("demand_address_3", demand_address_3));
		nvps.add(new BasicNameValuePair("pay_type", pay_type));
		nvps.add(new BasicNameValuePair("demadn_flag", demadn_flag));
		nvps.add(new BasicNameValuePair("lon", lon));
		nvps.add(new BasicNameValuePair("lat", lat));
		nvps.add(new BasicNameValuePair("service_id", service_id));

		RequestParams params = new RequestParams();
		params.addBodyParameter(nvps);

		RequestManager mgr = RequestManager.getInstance();
		ApiPreferences.getInstance(context);
		RequestState state = mgr.request(context, ApiPreferences.loadApiEndpoints().demandRelease, params, callback);

		return state;
	}

	/**
	 * Whatever is passed as server_user_id goes out under the key user_key, so the key name on the
	 * wire does not match the parameter name.
	 */
	public static RequestState getUserDetail(Context context, String server_user_id, String user_id,
			RequestCallback callback) {
		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("user_key", server_user_id));
		nvps.add(new BasicNameValuePair("user_id", user_id));
		RequestParams params = new RequestParams();
		params.addBodyParameter(nvps);
		RequestManager mgr = RequestManager.getInstance();
		ApiPreferences.getInstance(context);
		RequestState state = mgr.request(context, ApiPreferences.loadApiEndpoints().demandAddressList, params, callback);
		return state;

	}
	
	/**
	 * As in getUserDetail, server_user_id is sent as user_key. service_id is added as a third
	 * pair, with no check for null or empty.
	 */
	public static RequestState getServiceDetail(Context context, String server_user_id,String user_id,String service_id
			,RequestCallback callback){
		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("user_key", server_user_id));
		nvps.add(new BasicNameValuePair("user_id", user_id));
		nvps.add(new BasicNameValuePair("service_id", service_id));
		RequestParams params = new RequestParams();
		params.addBodyParameter(nvps);
		RequestManager mgr = RequestManager.getInstance();
		ApiPreferences.getInstance(context);
		RequestState state = mgr.request(context, ApiPreferences.loadApiEndpoints().unAttention, params, callback);
		return state;
	}

	/**
	 * Returns the raw response String from requestByPost rather than a RequestState. beginRow,
	 * rowCount, is_first and identity are forwarded untouched as strings.
	 */
	public static String getMessages(Context context, String user_key, String user_id, String sender_id,
			String is_first, String beginRow, String rowCount, String identity) {
		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("user_key", user_key));
		nvps.add(new BasicNameValuePair("user_id", user_id));
		nvps.add(new BasicNameValuePair("identity", identity));
		// sender_id must not be null, because equals is called on it. An empty sender_id leaves
		// the pair out. For example, sender_id "" sends user_key, user_id, identity, is_first,
		// beginRow and rowCount, while "42" also sends sender_id=42 between identity and is_first.
		if (!sender_id.equals("")) {
			nvps.add(new BasicNameValuePair("sender_id", sender_id));
		}
		nvps.add(new BasicNameValuePair("is_first", is_first));
		nvps.add(new BasicNameValuePair("beginRow", beginRow));
		nvps.add(new BasicNameValuePair("rowCount", rowCount));
		
		ApiPreferences.getInstance(context);
		return HttpClient.requestByPost(context, ApiPreferences.loadApiEndpoints().myMessageList, nvps, 0);

	}

	/**
	 * Builds one message out of any mix of text, voice (aac with aac_length) and image. Each
	 * optional part is appended only when present, and sendee_id and identity are always sent.
	 */
	public static RequestState sendMessage(Context context, String user_key, String user_id, String sendee_id,
			String content, String aac, String aac_length, String img, String identity, RequestCallback callback) {
		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("user_key", user_key));
		nvps.add(new BasicNameValuePair("user_id", user_id));
		nvps.add(new BasicNameValuePair("sendee_id", sendee_id));
		nvps.add(new BasicNameValuePair("identity", identity));
		// content is dereferenced without a null check, so a message with no text must pass ""
		// rather than null. The empty string leaves the content pair out.
		if (!content.equals("")) {
			nvps.add(new BasicNameValuePair("content", content));
		}
		// aac, aac_length and img each accept null or empty, and both skip the pair. The three
		// checks are independent, so aac can be sent without aac_length. For example, content
		// "hi", aac null and img "a.jpg" send content and img only.
		if (aac != null && !aac.equals("")) {
			nvps.add(new BasicNameValuePair("aac", aac));
		}
		
		if (aac_length != null && !aac_length.equals("")) {
			nvps.add(new BasicNameValuePair("aac_length", aac_length));
		}
		
		if (img != null && !img.equals("")) {
			nvps.add(new BasicNameValuePair("img", img));
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter(nvps);

		RequestManager mgr = RequestManager.getInstance();
		ApiPreferences.getInstance(context);
		RequestState state = mgr.request(context, ApiPreferences.loadApiEndpoints().messageSend, params, callback);

		return state;

	}

	/**
	 * Lists the caller's demands filtered by demand_status. beginRow and rowCount are forwarded as
	 * given, so this method does no paging arithmetic of its own.
	 */
	public static RequestState getDemandList(Context context, String user_key, String user_id, String demand_status,
			String beginRow, String rowCount, RequestCallback callback) {
		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("user_key", user_key));
		nvps.add(new BasicNameValuePair("user_id", user_id));
		nvps.add(new BasicNameValuePair("demand_status", demand_status));
		nvps.add(new BasicNameValuePair("beginRow", beginRow));
		nvps.add(new BasicNameValuePair("rowCount", rowCount));
		RequestParams params = new RequestParams();
		params.addBodyParameter(nvps);

		RequestManager mgr = RequestManager.getInstance();
		ApiPreferences.getInstance(context);
		RequestState state = mgr.request(context, ApiPreferences.loadApiEndpoints().myDemandList, params, callback);
		return state;

	}

	/**
	 * Posts user_key, demand_id and user_id, in that order, and returns the String from
	 * requestByPost. The caller gets the response from the return value rather than through a
	 * callback.
	 */
	public static String getDemandDetail(Context context, String user_key, String user_id, String demand_id) {
		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("user_key", user_key));
		nvps.add(new BasicNameValuePair("demand_id", demand_id));
		nvps.add(new BasicNameValuePair("user_id", user_id));

		ApiPreferences.getInstance(context);
		String retStr = HttpClient.requestByPost(context, ApiPreferences.loadApiEndpoints().demandListInfo, nvps, 0);
		return retStr;

	}

	/**
	 * Sends the same three pairs as getDemandDetail, but through RequestManager, so the caller
	 * supplies a callback and gets a RequestState back instead of a String.
	 */
	public static RequestState requestDemandDetail(Context context, String user_key, String user_id, String demand_id,
			RequestCallback callback) {
		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("user_key", user_key));
		nvps.add(new BasicNameValuePair("demand_id", demand_id));
		nvps.add(new BasicNameValuePair("user_id", user_id));
		RequestParams params = new RequestParams();
		params.addBodyParameter(nvps);
		RequestManager mgr = RequestManager.getInstance();
		ApiPreferences.getInstance(context);
		// Both callers cancel the demand (their callbacks read run_number 1 / 5 as cancelled / executing).
		RequestState state = mgr.request(context, ApiPreferences.loadApiEndpoints().demandCancel, params, callback);
		return state;

	}

	/**
	 * Uses the same demandCancel field as requestDemandDetail, but appends user_id before
	 * demand_id and returns the requestByPost String.
	 */
	public static String cancelDemand(Context context, String user_key, String user_id, String demand_id) {
		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("user_key", user_key));
		nvps.add(new BasicNameValuePair("user_id", user_id));
		nvps.add(new BasicNameValuePair("demand_id", demand_id));

		ApiPreferences.getInstance(context);
		String retStr = HttpClient.requestByPost(context, ApiPreferences.loadApiEndpoints().demandCancel, nvps, 0);
		return retStr;

	}

	/**
	 * Sends the same three identity pairs as cancelDemand and returns the response String. Only
	 * the endpoint field read from ApiPreferences differs.
	 */
	public static String confirmDemand(Context context, String user_key, String user_id, String demand_id) {
		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("user_key", user_key));
		nvps.add(new BasicNameValuePair("user_id", user_id));
		nvps.add(new BasicNameValuePair("demand_id", demand_id));

		ApiPreferences.getInstance(context);
		String retStr = HttpClient.requestByPost(context, ApiPreferences.loadApiEndpoints().demandListServiceInfo, nvps, 0);
		return retStr;

	}

	/**
	 * The new amount goes out as demadn_coins, a String passed through without parsing, so its
	 * format is whatever the caller supplies.
	 */
	public static String updatePrice(Context context, String user_key, String user_id, String demand_id, String demadn_coins) {
		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("user_key", user_key));
		nvps.add(new BasicNameValuePair("user_id", user_id));
		nvps.add(new BasicNameValuePair("demand_id", demand_id));
		nvps.add(new BasicNameValuePair("demadn_coins", demadn_coins));
		ApiPreferences.getInstance(context);
		return HttpClient.requestByPost(context, ApiPreferences.loadApiEndpoints().updatePrice, nvps, 0);
	}

	/**
	 * Posts a rating made of demand_star and com_contents, together with the demand, service and
	 * demand-type ids. No value is checked or limited here, so an empty or unusual star value is
	 * sent as given.
	 */
	public static String evaluateOrder(Context context, String user_key, String user_id, String demand_id,
			String service_id, String com_contents, String demand_type_id, String demand_star) {
		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("user_key", user_key));
		nvps.add(new BasicNameValuePair("user_id", user_id));
		nvps.add(new BasicNameValuePair("demand_star", demand_star));
		nvps.add(new BasicNameValuePair("demand_id", demand_id));
		nvps.add(new BasicNameValuePair("service_id",service_id));
		nvps.add(new BasicNameValuePair("com_contents", com_contents));
		nvps.add(new BasicNameValuePair("demand_type_id", demand_type_id));

		ApiPreferences.getInstance(context);
		String retStr = HttpClient.requestByPost(context, ApiPreferences.loadApiEndpoints().demandAppraise, nvps, 0);
		return retStr;

	}

	public static String takeOrder(Context context, String user_key, String user_id, String demand_id, String demander_id) {
		// This call uses a literal URL and the camelCase keys demandId and demanderId. applyOrder,
		// by contrast, uses the snake_case keys demand_id and demander_id and an ApiPreferences
		// endpoint.
		String url = "http://app.service.example:8002/backend/server/api/v2/order/takeOrder.shtml";

		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("user_key", user_key));
		nvps.add(new BasicNameValuePair("user_id", user_id));
		nvps.add(new BasicNameValuePair("demandId", demand_id));

		nvps.add(new BasicNameValuePair("demanderId", demander_id));

		String retStr = HttpClient.requestByPost(context, url, nvps, 0);
		return retStr;

	}
	
	public static String acceptOrder(Context context, String user_key, String user_id, String demand_id, String service_id) {
		// This literal URL points at a different host from the other literals in this class. The
		// call sends demandId and serviceId in camelCase and returns the requestByPost String.
		String url = "http://portal.service.example/wx/order/acceptOrder.do";

		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("user_key", user_key));
		nvps.add(new BasicNameValuePair("user_id", user_id));
		nvps.add(new BasicNameValuePair("demandId", demand_id));

		nvps.add(new BasicNameValuePair("serviceId", service_id));

		String retStr = HttpClient.requestByPost(context, url, nvps, 0);
		return retStr;

	}
	
	/**
	 * Sends the snake_case keys demand_id and demander_id through RequestManager to the
	 * demandAccept field, so the caller gets a RequestState and its callback is used.
	 */
	public static RequestState applyOrder(Context context, String user_key, String user_id, String demand_id, 
			String demander_id, RequestCallback callback) {
		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("user_key", user_key));
		nvps.add(new BasicNameValuePair("user_id", user_id));
		nvps.add(new BasicNameValuePair("demand_id", demand_id));
		nvps.add(new BasicNameValuePair("demander_id", demander_id));
 
		RequestParams params = new RequestParams();
		params.addBodyParameter(nvps);

		RequestManager mgr = RequestManager.getInstance();
		ApiPreferences.getInstance(context);
		RequestState state = mgr.request(context, ApiPreferences.loadApiEndpoints().demandAccept, params, callback);
		return state;
	}
	
	/**
	 * Sends the same five pairs as getDemandList, in the same order, but reads the serviceList
	 * endpoint field.
	 */
	public static RequestState getOrderList(Context context, String user_key, String user_id, String demand_status,
			String beginRow, 
			String rowCount, RequestCallback callback) {
		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("user_key", user_key));
		nvps.add(new BasicNameValuePair("user_id", user_id));
		nvps.add(new BasicNameValuePair("demand_status", demand_status));
		nvps.add(new BasicNameValuePair("beginRow", beginRow));
		nvps.add(new BasicNameValuePair("rowCount", rowCount));
		RequestParams params = new RequestParams();
		params.addBodyParameter(nvps);
		RequestManager mgr = RequestManager.getInstance();
		ApiPreferences.getInstance(context);
		RequestState state = mgr.request(context, ApiPreferences.loadApiEndpoints().serviceList, params, callback);
		return state;
	}
	
	/**
	 * Sends sixteen caller fields unconditionally, including both the id and the name of the
	 * province and the city. Nothing checks that each id matches its name, and null arguments
	 * still become pairs.
	 */
	public static RequestState updateProfile(Context context, String user_key, String user_id, String head_img,
			String user_nick_name, String sex, String self_info, String self_aac, String self_aac_length,
			String diploma, String province_id, String city_id, String province_name, String city_name, String address1,
			String address2, String address3, RequestCallback callback) {
		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("user_key", user_key));
		nvps.add(new BasicNameValuePair("user_id", user_id));
		nvps.add(new BasicNameValuePair("head_img", head_img));
		nvps.add(new BasicNameValuePair("user_nick_name", user_nick_name));
		nvps.add(new BasicNameValuePair("sex", sex));
		nvps.add(new BasicNameValuePair("self_info", self_info));
		nvps.add(new BasicNameValuePair("self_aac", self_aac));
		nvps.add(new BasicNameValuePair("self_aac_length", self_aac_length));
		nvps.add(new BasicNameValuePair("diploma", diploma));
		nvps.add(new BasicNameValuePair("province_id", province_id));
		nvps.add(new BasicNameValuePair("city_id", city_id));
		nvps.add(new BasicNameValuePair("province_name", province_name));
		nvps.add(new BasicNameValuePair("city_name", city_name));
		nvps.add(new BasicNameValuePair("address1", address1));
		nvps.add(new BasicNameValuePair("address2", address2));
		nvps.add(new BasicNameValuePair("address3", address3));
		RequestParams params = new RequestParams();
		params.addBodyParameter(nvps);
		RequestManager mgr = RequestManager.getInstance();
		ApiPreferences.getInstance(context);
		RequestState state = mgr.request(context, ApiPreferences.loadApiEndpoints().updateUser, params, callback);
		return state;
	}
	
	/**
	 * Sends fifteen caller fields with no filtering. id_card and bank_card go out as ordinary form
	 * pairs in the same body as every other field.
	 */
	public static RequestState updateProvider(Context context, String user_key, String user_id, String head_img,
			String user_nick_name, String age, String sex, String org, String id_card, String bank_user,
			String bank_card, String demand_type_id, String demand_type_name, String diploma,
			String demand_type_price, String demand_type_content, RequestCallback callback) {
		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("user_key", user_key));
		nvps.add(new BasicNameValuePair("user_id", user_id));
		nvps.add(new BasicNameValuePair("head_img", head_img));
		nvps.add(new BasicNameValuePair("user_nick_name", user_nick_name));
		nvps.add(new BasicNameValuePair("age", age));
		nvps.add(new BasicNameValuePair("sex", sex));
		nvps.add(new BasicNameValuePair("org", org));
		nvps.add(new BasicNameValuePair("id_card", id_card));
		nvps.add(new BasicNameValuePair("bank_user", bank_user));
		nvps.add(new BasicNameValuePair("bank_card", bank_card));
		nvps.add(new BasicNameValuePair("demand_type_id", demand_type_id));
		nvps.add(new BasicNameValuePair("demand_type_name", demand_type_name));
		nvps.add(new BasicNameValuePair("diploma", diploma));
		nvps.add(new BasicNameValuePair("demand_type_price", demand_type_price));
		nvps.add(new BasicNameValuePair("demand_type_content", demand_type_content));
 
		RequestParams params = new RequestParams();
		params.addBodyParameter(nvps);

		RequestManager mgr = RequestManager.getInstance();
		ApiPreferences.getInstance(context);
		RequestState state = mgr.request(context, ApiPreferences.loadApiEndpoints().demandServicerUpdate, params, callback);
		return state;
	}

	/**
	 * 申请成为服务者：个人资料和所选服务类型（逗号分隔）
	 */
	public static RequestState submitFreeManServices(Context context, String user_key, String user_id,
			String user_nick_name, String phone, String sex, String age, String city, String address,
			String introduction, String demand_type_name, String demand_type_id, String diploma,
			String head_img, String remark, String state, RequestCallback callback) {
		// Uses the same applyFreeMan endpoint field as applyFreeMan below but a different set of
		// keys: demand types, diploma, head_img, remark and state, in place of id_card, province,
		// area, photos and coordinates. The String parameter state is sent as a pair and has
		// nothing to do with the RequestState returned.
		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("user_key", user_key));
		nvps.add(new BasicNameValuePair("user_id", user_id));
		nvps.add(new BasicNameValuePair("user_nick_name", user_nick_name));
		nvps.add(new BasicNameValuePair("phone", phone));
		nvps.add(new BasicNameValuePair("sex", sex));
		nvps.add(new BasicNameValuePair("age", age));
		nvps.add(new BasicNameValuePair("city", city));
		nvps.add(new BasicNameValuePair("address", address));
		nvps.add(new BasicNameValuePair("introduction", introduction));
		nvps.add(new BasicNameValuePair("demand_type_name", demand_type_name));
		nvps.add(new BasicNameValuePair("demand_type_id", demand_type_id));
		nvps.add(new BasicNameValuePair("diploma", diploma));
		nvps.add(new BasicNameValuePair("head_img", head_img));
		nvps.add(new BasicNameValuePair("remark", remark));
		nvps.add(new BasicNameValuePair("state", state));
		RequestParams params = new RequestParams();
		params.addBodyParameter(nvps);
		ApiPreferences.getInstance(context);
		return RequestManager.getInstance().request(context, ApiPreferences.loadApiEndpoints().applyFreeMan, params, callback);
	}

	/**
	 * 申请成为服务者（旧的设置页）：个人资料和照片（逗号分隔）
	 */
	public static RequestState applyFreeMan(Context context, String user_key, String user_id,
			String user_nick_name, String sex, String age, String id_card, String phone, String province,
			String city, String area, String address, String introduction, String photos, String lon,
			String lat, RequestCallback callback) {
		// Sends fifteen pairs in all, ending with lon and lat, and returns RequestManager's result
		// directly without a local variable.
		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("user_key", user_key));
		nvps.add(new BasicNameValuePair("user_id", user_id));
		nvps.add(new BasicNameValuePair("user_nick_name", user_nick_name));
		nvps.add(new BasicNameValuePair("sex", sex));
		nvps.add(new BasicNameValuePair("age", age));
		nvps.add(new BasicNameValuePair("id_card", id_card));
		nvps.add(new BasicNameValuePair("phone", phone));
		nvps.add(new BasicNameValuePair("province", province));
		nvps.add(new BasicNameValuePair("city", city));
		nvps.add(new BasicNameValuePair("area", area));
		nvps.add(new BasicNameValuePair("address", address));
		nvps.add(new BasicNameValuePair("introduction", introduction));
		nvps.add(new BasicNameValuePair("photos", photos));
		nvps.add(new BasicNameValuePair("lon", lon));
		nvps.add(new BasicNameValuePair("lat", lat));
		RequestParams params = new RequestParams();
		params.addBodyParameter(nvps);
		ApiPreferences.getInstance(context);
		return RequestManager.getInstance().request(context, ApiPreferences.loadApiEndpoints().applyFreeMan, params, callback);
	}
	
	
	/**
	 * Requests a page of notices with beginRow and rowCount, plus messageId. All three are
	 * forwarded as strings without being parsed.
	 */
	public static RequestState getMessageHistory(Context context, String user_key, String user_id, 
			String beginRow,String rowCount, String messageId, RequestCallback callback){
		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("user_key", user_key));
		nvps.add(new BasicNameValuePair("user_id", user_id));
		nvps.add(new BasicNameValuePair("beginRow", beginRow));
		nvps.add(new BasicNameValuePair("rowCount", rowCount));
		nvps.add(new BasicNameValuePair("messageId",messageId));
		RequestParams params = new RequestParams();
		params.addBodyParameter(nvps);
		RequestManager mgr = RequestManager.getInstance();
		ApiPreferences.getInstance(context);
		RequestState state = mgr.request(context, ApiPreferences.loadApiEndpoints().noticeList, params, callback);
		return state;
		
	}
	/**
	 * user_id is sent twice, as user_id and again as sendee_id, so the request names the caller as
	 * its own recipient.
	 */
	public static RequestState notifyUser(Context context, String user_key, String user_id, RequestCallback callback){
		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("user_key", user_key));
		nvps.add(new BasicNameValuePair("user_id", user_id));
		nvps.add(new BasicNameValuePair("sendee_id", user_id));
		RequestParams params = new RequestParams();
		params.addBodyParameter(nvps);
		RequestManager mgr = RequestManager.getInstance();
		ApiPreferences.getInstance(context);
		RequestState state = mgr.request(context, ApiPreferences.loadApiEndpoints().noFlagMessage, params, callback);
		return state;
	}
	
	/**
	 * Posts user_key, user_id and demand_id to the demandUserFinish field and returns the response
	 * String to the caller.
	 */
	public static String getDemandStatus(Context context, String user_key, String user_id,String demand_id){
		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("user_key", user_key));
		nvps.add(new BasicNameValuePair("user_id", user_id));
		nvps.add(new BasicNameValuePair("demand_id", demand_id));
		ApiPreferences.getInstance(context);
		return HttpClient.requestByPost(context, ApiPreferences.loadApiEndpoints().demandUserFinish, nvps, 0);
	}
	
 	/**
 	 * Shares its literal URL and its three pairs with requestCompleteOrder. This version returns
 	 * the requestByPost String, while requestCompleteOrder returns a RequestState.
 	 */
 	public static String completeOrder(Context context, String user_key, String user_id, String demand_id){
		String url = "http://app.service.example:8002/backend/server/api/v2/order/servicerCompleteOrder.shtml";
		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("user_key", user_key));
		nvps.add(new BasicNameValuePair("user_id", user_id));
		nvps.add(new BasicNameValuePair("demandId", demand_id));
 		return HttpClient.requestByPost(context, url, nvps, 0);
	}
	
	/**
	 * Uses no ApiPreferences call, because the URL is a literal. The camelCase key demandId must
	 * match completeOrder's if the two are to stay interchangeable.
	 */
	public static RequestState requestCompleteOrder(Context context, String user_key, String user_id, String demand_id,
			RequestCallback callback) {
		String url = "http://app.service.example:8002/backend/server/api/v2/order/servicerCompleteOrder.shtml";
		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("user_key", user_key));
		nvps.add(new BasicNameValuePair("user_id", user_id));
		nvps.add(new BasicNameValuePair("demandId", demand_id));
  		RequestParams params = new RequestParams();
		params.addBodyParameter(nvps);
 		RequestManager mgr = RequestManager.getInstance();
		RequestState state = mgr.request(context, url, params, callback);
		return state;
	}
	
	/**
	 * Sends demandId in camelCase to a literal URL and returns the String from requestByPost. No
	 * callback or RequestState is involved.
	 */
	public static String giveUpOrder(Context context, String user_key, String user_id, String demand_id) {
		String url = "http://app.service.example:8002/backend/server/api/v2/order/giveUpOrder.shtml";

		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("user_key", user_key));
		nvps.add(new BasicNameValuePair("user_id", user_id));
		nvps.add(new BasicNameValuePair("demandId", demand_id));

 		return HttpClient.requestByPost(context, url, nvps, 0);

	}
	
	/**
	 * Uses the same literal host as acceptOrder but goes through RequestManager, so the caller
	 * gets a RequestState. This method makes no ApiPreferences call.
	 */
	public static RequestState finishOrder(Context context, String user_key, String user_id, String demand_id,
			RequestCallback callback) {
		String url = "http://portal.service.example/wx/order/finishOrder.do";
		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("user_key", user_key));
		nvps.add(new BasicNameValuePair("user_id", user_id));
		nvps.add(new BasicNameValuePair("demandId", demand_id));
		RequestParams params = new RequestParams();
		params.addBodyParameter(nvps);
  		RequestManager mgr = RequestManager.getInstance();
		RequestState state = mgr.request(context, url, params, callback);
		return state;
	}
	
	
	/**
	 * Sends the payment amount as demadn_coins next to demand_id, with no parsing or checking of
	 * the amount, and returns the requestByPost String.
	 */
	public static String payDemand(Context context, String user_key, String user_id, String demand_id,String demadn_coins) {
		List<NameValuePair> nvps = ResourceUtils.getCommonParams(context);
		nvps.add(new BasicNameValuePair("user_key", user_key));
		nvps.add(new BasicNameValuePair("user_id", user_id));
		nvps.add(new BasicNameValuePair("demand_id", demand_id));
		nvps.add(new BasicNameValuePair("demadn_coins", demadn_coins));
		ApiPreferences.getInstance(context);
 		return HttpClient.requestByPost(context, ApiPreferences.loadApiEndpoints().demandBusiness, nvps, 0);
	}
	
}
