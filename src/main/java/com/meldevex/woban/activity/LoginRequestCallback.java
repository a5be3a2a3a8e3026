/*
 * Handles the login HTTP response for LoginActivity, and the loading view is hidden on every
 * outcome. On run_number "1" it saves the credentials, profile and API endpoints, registers for
 * push and opens MainActivity. Codes 16, 5 and 4 show the ban, wrong-password or
 * unregistered-phone toast. A null body shows the network-check toast, and any other code shows
 * nothing.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.model.ApiEndpoints;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.model.UserInfo;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.PushRegistrar;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

final class LoginRequestCallback extends RequestCallback {
	public LoginRequestCallback(LoginActivity activity, Context context, String logTag,
			String username, String password) {
		// Passes false as the third RequestCallback argument; the other callbacks here use the
		// two-argument constructor.
		super(context, logTag, false);
		this.activity = activity;
		this.username = "";
		this.password = "";
		this.username = username;
		this.password = password;
	}

	final LoginActivity activity;
	private String username;
	private String password;

	public final void onFailure() {
		activity.loadingView.hide();
	}

	public final void onRelogin() {
		activity.loadingView.hide();
	}

	public final void onResult(com.lidroid.xutils.http.ResponseInfo responseinfo) {
		activity.loadingView.hide();
		// The raw body is kept on the activity in stringArg and parsed again below for the "login"
		// and "apilist" fields.
		activity.stringArg = (String) responseinfo.result;
		if (activity.stringArg != null) {
			// Splits the response into 2048-character chunks
			String chunk;
			for (chunk = activity.stringArg; chunk.length() > 2048; chunk = chunk.substring(2048)) {
				String line = "subLog--:" + chunk.substring(0, 2048);
			}

			QueryResult queryResult = QueryResult.parse(activity.stringArg);
			// Codes are matched in the order 1, 16, 5, 4. Any other value falls through with only
			// the loading view hidden.
			if (queryResult.runNumber.equals("1")) {
				ToastUtils.showToast(activity.context, ResourceUtils.getString(
						activity.context, R.string.LoginActivity_login_success),
						Toast.LENGTH_SHORT);
				ResourceUtils.getString(activity.context,
						R.string.LoginActivity_login_success);

				// Credentials are stored twice: through LoginPreferences, and in the "loginname"
				// SharedPreferences file under "username" and "password", written synchronously by
				// commit.
				LoginPreferences
						.getInstance(activity.context).markNotFirstRun();
				LoginPreferences.getInstance(activity.context)
						.saveUsername(username);
				LoginPreferences.getInstance(activity.context)
						.savePassword(password);

				SharedPreferences sharedpreferences = activity.context.getSharedPreferences(
						"loginname", 0);
				android.content.SharedPreferences.Editor editor = sharedpreferences
						.edit();
				editor.putString("username", username);
				editor.putString("password", password);
				editor.commit();
				String logins = QueryResult.optField(activity.stringArg, "login");
				UserInfo userinfo = UserInfo.parse(logins);
				// A null UserInfo skips both the profile save and registerPush.
				if (userinfo != null) {

					LoginPreferences.getInstance(activity.context);
					LoginPreferences.saveUserProfile(userinfo);
					PushRegistrar.registerPush(activity);
				}
				String apilist = QueryResult.optField(activity.stringArg, "apilist");
				ApiEndpoints apiEndpoints = ApiEndpoints.parse(apilist);
				// MainActivity opens only when apilist parses. Otherwise the error toast shows and
				// the login screen stays, though the credentials are already saved.
				if (apiEndpoints != null) {
					ApiPreferences.getInstance(activity.context);
					ApiPreferences.saveApiEndpoints(apiEndpoints);
					activity.intent = new Intent(activity.context,
							MainActivity.class);
					activity.intent.addFlags(0x10000000);
					activity.startActivity(activity.intent);
					// Finishes through activityInstance, so Back from MainActivity does not return
					// to login.
					activity.activityInstance.finish();
				} else {
					ToastUtils.showToast(activity.context, ResourceUtils.getString(
							activity.context, R.string.LoginActivity_error),
							Toast.LENGTH_SHORT);
				}
				com.c.a.b_2.a(activity.context, "landing");
			}
			else if (queryResult.runNumber.equals("16")) {
				ToastUtils.showToast(activity.context, ResourceUtils.getString(
						activity.context, R.string.LoginActivity_account_ban),
						Toast.LENGTH_SHORT);
			} else if ("5".equals(queryResult.runNumber)) {
				ToastUtils.showToast(activity.context, ResourceUtils.getString(
						activity.context, R.string.LoginActivity_password_error),
						Toast.LENGTH_SHORT);
			} else if ("4".equals(queryResult.runNumber)) {
				ToastUtils.showToast(activity.context, ResourceUtils.getString(
						activity.context, R.string.LoginActivity_phone_unregister),
						Toast.LENGTH_SHORT);
			}
		} else {
			ToastUtils.showToast(activity.context, ResourceUtils.getString(
					activity.context, R.string.com_net_check), Toast.LENGTH_SHORT);
		}
	}
}
