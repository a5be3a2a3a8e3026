/*
 * Serializable holder for update information parsed from the "version" object of a response. It
 * exposes four values through getters: whether the update is compulsory, the newest URL, the
 * newest update code and the prompt text.
 */
package com.meldevex.woban.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 版本更新信息
 */
public final class VersionInfo implements Serializable {

	// 版本名
	private String versionName;
	// 是否强制更新
	private String isCompulsory;
	// 是否增量更新
	private String isIncrement;
	// 最新版本url
	private String newestUrl;
	// 增量版本
	private String newIncVersion;
	// 最新版本更新码
	private String newestUpdateCode;
	// 更新url
	private String updateUrl;
	// 当前版本更新码
	private String nowUpdateCode;
	// 旧版本更新码
	private String oldUpdateCode;
	// 更新提示
	private String content;

	public static VersionInfo parse(final String str) {
		VersionInfo v = null;
		try {
			// If the outer text is not JSON, parse returns null. If "version" is missing or not an
			// object, obj is null. The first read then throws after v was created, so the caller
			// gets a non-null VersionInfo with every field null.
			JSONObject obj = new JSONObject(str).optJSONObject("version");
			v = new VersionInfo();
			v.versionName = obj.optString("version_name");
			v.isCompulsory = obj.optString("is_compulsory");
			v.isIncrement = obj.optString("is_increment");
			v.newestUrl = obj.optString("newest_url");
			v.newIncVersion = obj.optString("new_inc_version");
			v.newestUpdateCode = obj.optString("newest_update_code");
			v.updateUrl = obj.optString("update_url");
			v.nowUpdateCode = obj.optString("now_update_code");
			v.oldUpdateCode = obj.optString("old_update_code");
			v.content = obj.optString("content");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return v;
	}

	public final String getIsCompulsory() {
		return isCompulsory;
	}

	public final String getNewestUrl() {
		return newestUrl;
	}

	public final String getNewestUpdateCode() {
		return newestUpdateCode;
	}

	public final String getContent() {
		return content;
	}
}
