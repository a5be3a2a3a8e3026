/*
 * Keeps login state and a user profile in the private preference_info file through a lazily
 * created singleton, and separately stores demand types, a chat-visible flag and the current
 * identity in two other preference files. The instance methods and the profile methods use the
 * static prefs and editor set up by getInstance, so getInstance must have run first. The static
 * methods that take a Context open their own file on every call and need no setup; they return
 * defaults when the Context is null.
 */
package com.meldevex.woban.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meldevex.woban.model.UserInfo;

/**
 * 保存／读取偏好设置的工具类
 */
public final class LoginPreferences {

	/**
	 * Bound to the Context from the first getInstance call only.
	 */
	private static SharedPreferences prefs;
	/**
	 * Replaced by each getInstance call; the instance save methods and saveUserProfile all write
	 * through it.
	 */
	private static SharedPreferences.Editor editor;

	private static LoginPreferences instance = null;

	private String prefsName = "preference_info";
	private String firstRunKey = "key_com_is_first";
	private String usernameKey = "key_com_username";
	private String passwordKey = "key_com_password";

	private LoginPreferences(Context context) {
		prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}

	public static LoginPreferences getInstance(Context context) {
		if (instance == null) {
			instance = new LoginPreferences(context);
		}
		editor = prefs.edit();
		return instance;
	}

	/**
	 * Each of these three writers commits immediately, so each call is a separate synchronous disk
	 * write.
	 */
	public void markNotFirstRun() {
		editor.putBoolean(firstRunKey, false).commit();
	}

	public void saveUsername(String username) {
		editor.putString(usernameKey, username).commit();
	}

	public void savePassword(String password) {
		editor.putString(passwordKey, password).commit();
	}

	/**
	 * 读取用户信息
	 */
	public static UserInfo loadUserProfile() {
		// Every field defaults to an empty string when its key is absent, so a never-saved profile
		// comes back as an object of empty strings rather than null.
		UserInfo user = new UserInfo();
		user.userKey = prefs.getString("user_key", "");
		user.userId = prefs.getString("user_id", "");
		user.username = prefs.getString("username", "");
		user.userNickName = prefs.getString("user_nick_name", "");
		user.headImg = prefs.getString("head_img", "");
		user.isFree = prefs.getString("is_free", "");
		user.status = prefs.getString("status", "");
		user.statusFlag = prefs.getString("status_flag", "");
		user.lookStatus = prefs.getString("look_status", "");
		user.sex = prefs.getString("sex", "");
		user.selfInfo = prefs.getString("self_info", "");
		user.diploma = prefs.getString("diploma", "");
		user.selfAac = prefs.getString("self_aac", "");
		user.selfAacLength = prefs.getString("self_aac_length", "");
		user.cityId = prefs.getString("city_id", "");
		user.cityName = prefs.getString("city_name", "");
		user.org = prefs.getString("org", "");
		user.provinceId = prefs.getString("province_id", "");
		user.provinceName = prefs.getString("province_name", "");
		user.serviceNum = prefs.getString("service_num", "");
		user.age = prefs.getString("age", "");
		user.gold = prefs.getString("gold", "");
		user.star = prefs.getString("star", "");
		user.examine = prefs.getString("examine", "");

		return user;
	}

	/**
	 * 保存用户信息
	 */
	public static void saveUserProfile(UserInfo user) {
		// A null user queues nothing new; the commit below still runs on the shared editor.
		if (user == null) {
			user = new UserInfo();
		} else {
			// Keys are snake_case and must match those read in loadUserProfile; a null field value
			// is stored as a removal and reads back empty.
			editor.putString("user_key", user.userKey);
			editor.putString("user_id", user.userId);
			editor.putString("username", user.username);
			editor.putString("user_nick_name", user.userNickName);
			editor.putString("head_img", user.headImg);
			editor.putString("is_free", user.isFree);
			editor.putString("status", user.status);
			editor.putString("status_flag", user.statusFlag);
			editor.putString("look_status", user.lookStatus);
			editor.putString("sex", user.sex);
			editor.putString("self_info", user.selfInfo);
			editor.putString("diploma", user.diploma);
			editor.putString("self_aac", user.selfAac);
			editor.putString("self_aac_length", user.selfAacLength);
			editor.putString("city_id", user.cityId);
			editor.putString("city_name", user.cityName);
			editor.putString("org", user.org);
			editor.putString("province_id", user.provinceId);
			editor.putString("province_name", user.provinceName);
			editor.putString("service_num", user.serviceNum);
			editor.putString("age", user.age);
			editor.putString("gold", user.gold);
			editor.putString("star", user.star);
			editor.putString("examine", user.examine);
		}
		editor.commit();
	}
	
	/**
	 * 保存需求类型列表缓存
	 */
	public static void saveDemandTypes(Context context, String demandTypes) {
		// A null or empty string returns early, so this method cannot clear the cache and the
		// previous list stays.
		if (context == null || TextUtils.isEmpty(demandTypes)) {
			return;
		}
		// Uses its own file, separate from preference_info, so it works without getInstance.
		SharedPreferences sp = context.getSharedPreferences("sp_demand_types_cache", Context.MODE_PRIVATE);
		SharedPreferences.Editor sp_editor = sp.edit();
		sp_editor.putString("types", demandTypes);
		sp_editor.commit();
	}
	
	/**
	 * 读取需求类型列表缓存
	 */
	public static String loadDemandTypes(Context context) {
		// Returns an empty string for a null Context or when nothing was ever cached.
		String types = "";
		if (context == null) {
			return types;
		}
		SharedPreferences sp = context.getSharedPreferences("sp_demand_types_cache", Context.MODE_PRIVATE);
		types = sp.getString("types", ""); 
		return types;
	}
	
	/**
	 * 保存是否展示聊天
	 */
	public static void saveChatShow(Context context, boolean show) {
		if (context == null) {
			return;
		}
		// sp_app_status_cache also holds current_identity below; both values share one file under
		// different keys.
		SharedPreferences sp = context.getSharedPreferences("sp_app_status_cache", Context.MODE_PRIVATE);
		SharedPreferences.Editor sp_editor = sp.edit();
		sp_editor.putBoolean("chat_show", show);
		sp_editor.commit();
	}
	
	/**
	 * 读取是否展示聊天
	 */
	public static boolean isChatShown(Context context) {
		// Defaults to false both for a null Context and for a missing key.
		boolean show = false;
		if (context == null) {
			return show;
		}
		SharedPreferences sp = context.getSharedPreferences("sp_app_status_cache", Context.MODE_PRIVATE);
		show = sp.getBoolean("chat_show", false); 
		return show;
	}
	
	/**
	 * 保存当前身份
	 */
	public static void saveCurrentIdentity(Context context, int identity) {
		if (context == null) {
			return;
		}
		SharedPreferences sp = context.getSharedPreferences("sp_app_status_cache", Context.MODE_PRIVATE);
		SharedPreferences.Editor sp_editor = sp.edit();
		sp_editor.putInt("current_identity", identity);
		sp_editor.commit();
	}
	
	/**
	 * 读取当前身份
	 */
	public static int loadCurrentIdentity(Context context) {
		// Zero is returned for a null Context and when no identity has been saved, so neither case
		// can be told apart from a stored zero.
		int identity = 0;
		if (context == null) {
			return identity;
		}
		SharedPreferences sp = context.getSharedPreferences("sp_app_status_cache", Context.MODE_PRIVATE);
		identity = sp.getInt("current_identity", 0);
		return identity;
	}

}
