/*
 * Fetches the announcement list for MainActivity. The response's item field is parsed into
 * Message2 objects. When run_number is "1", MainNoticeUiUpdater is posted to the UI thread to show
 * the first one.
 */
package com.meldevex.woban.activity;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

import com.meldevex.woban.model.Message2;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.LogUtils;

final class MainNoticeCallback extends RequestCallback {
	public MainNoticeCallback(MainActivity activity, Context context,
			String logTag) {
		super(context, logTag);
		this.activity = activity;
	}

	final MainActivity activity;

	public final void onFailure() {
	}

	public final void onRelogin() {
	}

	public final void onResult(com.lidroid.xutils.http.ResponseInfo responseinfo) {
		String s = (String) responseinfo.result;
		try {
			String s1 = (new StringBuilder("公告数据"))
					.append(s).toString();
			LogUtils.logIfEnabled();
			String s2 = Message2.parseItem(s);
			ArrayList arraylist = Message2
					.parseList(s2);
			// The body is parsed twice: by Message2 for the list and here for run_number. An error
			// in either is caught, and nothing is shown.
			JSONObject jsonobject = new JSONObject(s);
			JSONObject jsonobject1 = jsonobject.optJSONObject("query");
			String s3 = jsonobject1.optString("run_number");
			if ("1".equals(s3))
				activity.activityInstance
						.runOnUiThread(new MainNoticeUiUpdater(this, arraylist));
			else if ("3".equals(s3)) {
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
