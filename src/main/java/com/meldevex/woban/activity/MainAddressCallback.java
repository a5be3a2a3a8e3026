/*
 * Parses the saved-address response for MainActivity and stores up to three addresses through
 * ResourceUtils.saveAddress. On run_number "1", the first three entries of address.item each pass
 * through CommonAddressActivity.parseAddress. On "3", all three are cleared to empty strings, and
 * other codes store nothing. Parse errors are caught and logged.
 */
package com.meldevex.woban.activity;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.LogUtils;
import com.meldevex.woban.util.ResourceUtils;

final class MainAddressCallback extends RequestCallback {
	public  MainAddressCallback(MainActivity activity,Context context, String logTag) {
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

			JSONObject jsonobject = new JSONObject(s);
			JSONObject jsonobject1 = jsonobject.optJSONObject("query");
			String s2 = jsonobject1.optString("run_number");
			String s3 = "";
			String s4 = "";
			String s5 = "";
			if (s2.equals("1")) {
				JSONObject jsonobject2 = jsonobject.optJSONObject("address");
				// item holds a JSON array encoded as a string, so it is read with getString and
				// parsed a second time.
				String s6 = jsonobject2.getString("item");
				JSONArray jsonarray = new JSONArray(s6);
				int i = 0;
				while (i < jsonarray.length()) 
				{
					// Entries past the third are ignored. With fewer than three, the rest stay
					// empty, e.g. one entry saves (a, "", "").
					if (i == 0)
						s3 = CommonAddressActivity.parseAddress(jsonarray.optString(i));
					else if (i == 1)
						s4 = CommonAddressActivity.parseAddress(jsonarray.optString(i));
					else if (i == 2)
						s5 = CommonAddressActivity.parseAddress(jsonarray.optString(i));
					i++;
			  }
			}
			(new StringBuilder(String.valueOf(s3))).append(",").append(s4).append(",")
					.append(s5).toString();
			LogUtils.logIfEnabled();
			if (s2.equals("1"))
				ResourceUtils.saveAddress(activity.context, s3, s4,
						s5);
			else if ("3".equals(s2))
				ResourceUtils.saveAddress(activity.context, "", "", "");
		} catch (Exception exception) {
			LogUtils.logIfEnabled();
			exception.printStackTrace();
		}
	}
}
