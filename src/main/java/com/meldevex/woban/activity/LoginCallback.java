/*
 * Handles the auto-login response on FirstPageActivity. The loading view is hidden and the raw
 * body is kept in activity.stringArg. A null body or a run_number other than "1" sends the user to
 * LoginActivity and closes this screen. On success, the credentials are stored in LoginPreferences
 * and in the "loginname" preferences. The "login" field is then parsed into a UserInfo, which is
 * saved before push registration, and the "apilist" field into ApiEndpoints. MainActivity opens
 * only when the endpoints parse; otherwise LoginActivity opens.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.analytics.agent.Analytics;
import com.meldevex.woban.model.ApiEndpoints;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.model.UserInfo;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.PushRegistrar;
import com.lidroid.xutils.http.ResponseInfo;

final class LoginCallback extends RequestCallback {
    final FirstPageActivity activity;
    /**
     * These start as empty strings and are replaced by the constructor with the credentials the
     * login request was sent with.
     */
    private String username = "";
    private String password = "";

    public LoginCallback(final FirstPageActivity activity, Context context, String requestId, String username, String password) {
        super(context, requestId, false);
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void onResult(ResponseInfo responseInfo) {
        activity.loadingView.hide();
        activity.stringArg = (String) responseInfo.result;

        // 取返回结果
        if (activity.stringArg != null) {
            // The loop walks subLog in steps of 2048 characters until the remaining tail is at
            // most 2048 long. With a 5000-character body, it keeps the tail from 2048 (2952
            // characters), then the tail from 4096 (904 characters), and stops.
            int MAX_NUMBER = 2048;
            String subLog = activity.stringArg;
            String tempLog = subLog;

            while (subLog.length() > MAX_NUMBER) {
                tempLog = subLog.substring(MAX_NUMBER);
                subLog = subLog.substring(0, MAX_NUMBER);
                subLog = tempLog;
            }

            // 调用解析类解析返回结果
            QueryResult queryResult = QueryResult.parse(activity.stringArg);

            // 登录成功
            if (queryResult.runNumber.equals("1")) {
                // 将第一次运行标记置为false
                LoginPreferences.getInstance(activity.context).markNotFirstRun();

                // 将用户名保存
                LoginPreferences.getInstance(activity.context).saveUsername(username);
                LoginPreferences.getInstance(activity.context).savePassword(password);
                // The same username and password are also written to the "loginname" preferences
                // file. commit writes synchronously and returns only when the write is done.
                SharedPreferences p = activity.context.getSharedPreferences("loginname", Context.MODE_PRIVATE);
                SharedPreferences.Editor e = p.edit();
                e.putString("username", username);
                e.putString("password", password);
                e.commit();

                // 保存用户信息
                UserInfo info = UserInfo.parse(QueryResult.optField(activity.stringArg, "login"));

                // A null UserInfo skips both the profile save and push registration, but login
                // still goes on to the endpoint check.
                if (info != null) {
                    LoginPreferences.getInstance(activity.context);
                    LoginPreferences.saveUserProfile(info);
                    PushRegistrar.registerPush(activity);
                }

                // 保存链接信息
                ApiEndpoints ap = ApiEndpoints.parse(QueryResult.optField(activity.stringArg, "apilist"));

                if (ap != null) {
                    ApiPreferences.getInstance(activity.context);
                    ApiPreferences.saveApiEndpoints(ap);
                    activity.intent = new Intent(activity.context, MainActivity.class);
                    activity.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(activity.intent);
                    activity.activityInstance.finish();
                } else { // 链接信息缺失，跳转到登录页面
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);

                    activity.finish();
                }

                // This event is logged for every successful login, whether MainActivity or
                // LoginActivity was opened.
                Analytics.trackEvent(activity.context, "landing");
            } else {
                // 登录未成功，跳转到登录页面
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);

                activity.finish();
            }

            // 登录未成功，跳转到登录页面
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);

            activity.finish();
        }
    }

    /**
     * A network failure only hides the loading view; there is no LoginActivity redirect, so the
     * user stays on this screen.
     */
    @Override
    public final void onFailure() {
        activity.loadingView.hide();
    }

    @Override
    public final void onRelogin() {
        activity.loadingView.hide();
    }
}
