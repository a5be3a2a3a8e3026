/*
 * Handles the reply to a login made from the registration detail screen, using the username and
 * password given to the constructor. On success it stores the credentials, the user profile and
 * the API endpoint list, registers for push, and moves to MainActivity. Known failure codes show a
 * toast, and a missing reply or a request failure sends the user back to LoginActivity. The
 * response text is kept in the activity's stringArg, which the parsing steps read.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.model.ApiEndpoints;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.model.UserInfo;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.PushRegistrar;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.lidroid.xutils.http.ResponseInfo;

final class LoginResultCallback extends RequestCallback {

    /**
     * Both credentials start empty and are replaced by the constructor values, which are the ones
     * saved on success.
     */
    private String username = "";
    private String password = "";

    final RegisterDtailActivity activity;

    public LoginResultCallback(RegisterDtailActivity activity, Context context,
            String activityName, String username, String password) {
        // The base class gets false as a third argument here, unlike the two-argument form the
        // service list callback uses.
        super(context, activityName, false);
        this.activity = activity;

        this.username = username;
        this.password = password;
    }

    @Override
    public void onResult(ResponseInfo responseInfo) {
        // The loading view is hidden first, so every branch below leaves it closed.
        activity.loadingView.hide();

        activity.stringArg = (String) responseInfo.result;
        String subLog;

        // A null result is treated like a network failure: the else branch reopens the login
        // screen.
        if (activity.stringArg != null) {

            String Log = activity.stringArg;
            while (Log.length() > 0x800) {
                subLog = "subLog--:" + Log.substring(0, 0x800);

                Log = Log.substring(0x800);

            }
            subLog = "subLog--:" + Log;

            QueryResult queryRet = QueryResult.parse(activity.stringArg);
            // Run number "1" is success, and "16", "5" and "4" each get their own toast. Any other
            // code does nothing beyond hiding the loading view.
            if (queryRet.runNumber.equals("1")) {

                ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context,
                                R.string.LoginActivity_login_success), Toast.LENGTH_SHORT);
                subLog = activity.activityName;

                (LoginPreferences.getInstance(activity.context))
                        .markNotFirstRun();
                (LoginPreferences.getInstance(activity.context))
                        .saveUsername(username);
                (LoginPreferences.getInstance(activity.context))
                        .savePassword(password);
                // The same username and password are also written to the loginname preferences
                // file. commit writes synchronously, so they are stored before the screen changes.
                final SharedPreferences sp = activity.context
                        .getSharedPreferences("loginname", 0);
                final SharedPreferences.Editor editor = sp.edit();
                editor.putString("username", username);
                editor.putString("password", password);
                editor.commit();
                // 解析用户信息
                UserInfo userInfo = UserInfo.parse(QueryResult.optField(
                        activity.stringArg, "login"));

                // The profile comes from the reply's "login" field. Only a parsed profile is
                // saved, and only then is push registration started.
                if (userInfo != null) {
                    (LoginPreferences.getInstance(activity.context))
                            .saveUserProfile(userInfo);
                    PushRegistrar.registerPush(activity);

                }

                // 解析api信息
                ApiEndpoints apiEndpoints = ApiEndpoints.parse(QueryResult
                        .optField(activity.stringArg, "apilist"));
                // Moving to MainActivity depends on the endpoint list. Without it the user stays
                // here with an error toast, although the credentials and profile are already
                // saved.
                if (apiEndpoints != null) {
                    (ApiPreferences.getInstance(activity.context))
                            .saveApiEndpoints(apiEndpoints);

                    // MainActivity is started and activityInstance is then finished, so the
                    // registration screen does not stay open behind it.
                    activity.intent = new Intent(activity.context,
                            MainActivity.class);
                    activity.intent.addFlags(0x10000000);
                    activity.startActivity(activity.intent);
                    activity.activityInstance.finish();

                } else {

                    ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context,
                                    R.string.LoginActivity_error), Toast.LENGTH_SHORT);

                }
                // This call runs on every success, whether or not the endpoint list parsed.
                com.c.a.b_2.a(activity.context, "landing");

            } else if (queryRet.runNumber.equals("16")) {

                ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context,
                                R.string.LoginActivity_account_ban), Toast.LENGTH_SHORT);

            } else if ("5".equals(queryRet.runNumber)) {

                ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context,
                                R.string.LoginActivity_password_error), Toast.LENGTH_SHORT);

            } else if ("4".equals(queryRet.runNumber)) {

                ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context,
                                R.string.LoginActivity_phone_unregister), Toast.LENGTH_SHORT);

            }
        } else {

            // Without a reply, LoginActivity is opened, this screen is finished and a
            // check-network toast is shown.
            activity.intent = new Intent(activity.context, LoginActivity.class);
            activity.startActivity(activity.intent);
            activity.activityInstance.finish();
            ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context,
                            R.string.com_net_check), Toast.LENGTH_SHORT);

        }
    }

    @Override
    public void onFailure() {

        // onFailure follows the same path as the null-reply branch: it hides loading, opens
        // LoginActivity, finishes this screen and shows the network toast.
        activity.loadingView.hide();
        activity.intent = new Intent(activity.context, LoginActivity.class);
        activity.startActivity(activity.intent);
        activity.activityInstance.finish();
        ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context,
                        R.string.com_net_check), Toast.LENGTH_SHORT);

    }

    @Override
    public void onRelogin() {
        // A relogin signal only hides the loading view; no navigation happens here.
        activity.loadingView.hide();

    }
}
