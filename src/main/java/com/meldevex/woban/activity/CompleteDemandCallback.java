/*
 * Processes the server reply to completing a demand by reading the JSON fields "code" and "msg".
 * Code "0" toasts success, reloads the demand through loadDemand so the screen shows its new
 * state, and logs a "completed" event. Any other code toasts the server's message. An unparseable
 * body leaves code null and shows the generic failure text, as a network failure does.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.analytics.agent.Analytics;
import com.meldevex.woban.R;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONObject;

// 解析完成需求时服务端返回的JSON字符串
final class CompleteDemandCallback extends RequestCallback {
    final DemandDetailActivity activity;

    public CompleteDemandCallback(final DemandDetailActivity activity, Context context, String activityName) {
        super(context, activityName);
        this.activity = activity;
    }

    @Override
    public final void onResult(ResponseInfo responseInfo) {
        activity.loadingView.hide();
        String result = (String) responseInfo.result;
        // Both values start as null, so a parse exception still reaches the empty-code branch
        // below.
        String info = null, code = null;

        try {
            JSONObject obj = new JSONObject(result);
            code = obj.optString("code");
            info = obj.optString("msg"); // 获取返回的错误信息
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(code)) {
            if (code.equals("0")) { // 完成订单成功
                ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context, R.string.com_execute_over), Toast.LENGTH_SHORT);
                activity.loadDemand();
                Analytics.trackEvent(activity.context, "completed"); // 统计完成订单
            } else {
                // If the server sent no "msg", optString gives an empty string and the toast has
                // no text.
                ToastUtils.showToast(activity.context, info, Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context, R.string.com_operation_fail), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void onFailure() {
        activity.loadingView.hide();
        ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context, R.string.com_operation_fail), Toast.LENGTH_SHORT);
    }

    @Override
    public final void onRelogin() {
        activity.loadingView.hide();
    }
}
