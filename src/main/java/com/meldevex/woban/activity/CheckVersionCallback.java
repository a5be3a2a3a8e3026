/*
 * Handles the reply to a version check started from MyCenterSetActivity, hiding the loading view
 * first in every handler. run_number "1" parses a VersionInfo from the whole reply and opens
 * UpdateAppActivity for a result with request code 20; "12" toasts that the app is already the
 * newest. Other codes and parse errors toast either network-unavailable, when the raw body is
 * "-1", or update-failed. A transport failure always toasts update-failed, and relogin only hides
 * the loading view.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.model.VersionInfo;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONObject;

final class CheckVersionCallback extends RequestCallback {
	final MyCenterSetActivity centerSetActivity;

	public CheckVersionCallback(MyCenterSetActivity centerSetActivity,
			Context context, String who) {
		super(context, who, false);
		this.centerSetActivity = centerSetActivity;
	}

	@Override
	public final void onResult(ResponseInfo responseInfo) {
		centerSetActivity.loadingView.hide();

		final String resultStr = (String) responseInfo.result;

		try {
			JSONObject jsonObject = new JSONObject(resultStr);

			JSONObject pageObject = jsonObject.optJSONObject("query");
			String runNumber = pageObject.optString("run_number");

			if (runNumber.equals("1")) {
				// VersionInfo.parse is given the full reply string, not the query object; a null
				// result is reported as a failed update check instead of opening the update
				// screen.
				VersionInfo info = VersionInfo.parse(resultStr);

				if (info != null) {
					Intent intent = new Intent(centerSetActivity, UpdateAppActivity.class);
					intent.putExtra("updateInfo", info);
					// The result comes back to MyCenterSetActivity with request code 20, which its
					// result handling has to match to recognise the update screen.
					centerSetActivity.startActivityForResult(intent, 20);
				} else {
					ToastUtils.showToast(centerSetActivity.context,
							ResourceUtils.getString(centerSetActivity.context,
									R.string.MyCenterSetActivity_update_fail),
							Toast.LENGTH_SHORT);
				}
			} else if (runNumber.equals("12")) {
				// Code "12" shows the newest-version message and opens nothing.
				ToastUtils
						.showToast(centerSetActivity.context,
								ResourceUtils
										.getString(
												centerSetActivity.context,
												R.string.MyCenterSetActivity_newest),
								Toast.LENGTH_SHORT);
			} else {
				if (resultStr.equals("-1")) {
					ToastUtils
							.showToast(centerSetActivity.context,
									ResourceUtils
											.getString(
													centerSetActivity.context,
													R.string.com_error_net_unenable),
									Toast.LENGTH_SHORT);
				} else {
					ToastUtils
							.showToast(centerSetActivity.context,
									ResourceUtils
											.getString(
													centerSetActivity.context,
													R.string.MyCenterSetActivity_update_fail),
									Toast.LENGTH_SHORT);
				}
			}
		} catch (Exception e) {
			// Malformed JSON or a missing "query" object ends here; the raw "-1" result shows the
			// network-unavailable toast and anything else the update-failed toast.
			e.printStackTrace();

			ToastUtils.showToast(centerSetActivity.context, ResourceUtils.getString(
					centerSetActivity.context,
					"-1".equals(resultStr) ? R.string.com_error_net_unenable
							: R.string.MyCenterSetActivity_update_fail),
					Toast.LENGTH_SHORT);
		}
	}

	/**
	 * A transport failure shows the update-failed toast regardless of cause, so the
	 * network-unavailable message appears only for a "-1" body.
	 */
	@Override
	public final void onFailure() {
		centerSetActivity.loadingView.hide();

		ToastUtils.showToast(
				centerSetActivity.context,
				ResourceUtils.getString(centerSetActivity.context,
						R.string.MyCenterSetActivity_update_fail),
				Toast.LENGTH_SHORT);
	}

	/**
	 * Relogin shows no toast; only the loading view is hidden.
	 */
	@Override
	public final void onRelogin() {
		centerSetActivity.loadingView.hide();
	}
}
