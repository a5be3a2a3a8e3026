/*
 * Handles the server reply to a profile change request from ChangInformationActivity. A reply
 * whose query.run_number is "1" stores the returned user record, keeping the saved userKey. It
 * then shows a success toast, opens UserCenterActivity and finishes the current screen. Any other
 * reply shows an error view with a retry button. Failure, relogin and parse errors just hide the
 * loading view.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.model.UserInfo;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONObject;

final class ChangeInfoSaveCallback extends RequestCallback {
    final ChangInformationActivity activity;

    public ChangeInfoSaveCallback(final ChangInformationActivity activity, final Context context, final String label) {
        super(context, label);
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        activity.loadingView.hide();
    }

    @Override
    public final void onRelogin() {
        activity.loadingView.hide();
    }

    @Override
    public final void onResult(ResponseInfo result) {
        // The raw reply text is stored on the activity before parsing, so it is set even when
        // parsing fails.
        activity.stringArg = (String) result.result;
        try {
            JSONObject jsonObject = new JSONObject(activity.stringArg);
            if (jsonObject.optJSONObject("query").optString("run_number").equals("1")) {
                UserInfo userInfo = UserInfo.parse(QueryResult.optField(activity.stringArg, "userinfo"));
                StringBuilder reLogin = new StringBuilder();
                reLogin.append("修改成功之后返回的数据:");
                reLogin.append(userInfo);
                if (userInfo != null) {
                    // The parsed record's userKey is replaced by the one already saved, so saving
                    // the record keeps the current key.
                    userInfo.userKey = LoginPreferences.getInstance(activity.context).loadUserProfile().userKey;
                    LoginPreferences.getInstance(activity.context).saveUserProfile(userInfo);
                }
                ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context, R.string.com_update_success), Toast.LENGTH_SHORT);
                activity.intent = new Intent(activity.context, UserCenterActivity.class);
                activity.startActivity(activity.intent);
                activity.loadingView.hide();
                activity.activityInstance.finish();
            } else {
                activity.loadingView.showError(R.drawable.view_loading_error,
                        ResourceUtils.getString(activity.context, R.string.com_error_info_net_error), new ChangeInfoRetryClickListener(this));
            }
        } catch (Exception e) {
            // Reached on malformed JSON and also when query is missing, because optJSONObject then
            // returns null and the chained call throws.
            activity.loadingView.hide();
        }
    }
}
