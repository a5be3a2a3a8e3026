/*
 * Handles the server reply to publishing a demand, keeping the raw body in activity.stringArg and
 * hiding the loading view. Success needs both run_number "1" and a non-empty "demand.demand_id".
 * MainActivity then opens with page 1, second_page 0 and the new demand id, this screen finishes,
 * and a "requirements" event is logged. A null body or any other outcome toasts the issue failure
 * text. A network failure or a relogin both go to DemandDetailActivity.onIssueFailed.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.analytics.agent.Analytics;
import com.meldevex.woban.R;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ToastUtils;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONObject;

final class SubmitDemandCallback extends RequestCallback {
    final DemandDetailActivity activity;

    public SubmitDemandCallback(final DemandDetailActivity activity, Context context, String activityName) {
        super(context, activityName);
        this.activity = activity;
    }

    @Override
    public final void onResult(ResponseInfo responseInfo) {
        // 访问成功就获取同步请求返回的数据
        activity.stringArg = (String) responseInfo.result;
        activity.loadingView.hide();

        if (activity.stringArg != null) {
            // 调用解析类解析内容
            QueryResult queryResult = QueryResult.parse(activity.stringArg);
            // This stays null when parsing throws; for example, a body without a "demand" object
            // makes demandObj null. isEmpty then treats the id as missing, and the publish counts
            // as failed even with run_number "1".
            String demand_id = null;

            // 解析新的需求ID
            try {
                JSONObject baseObj = new JSONObject(activity.stringArg);
                JSONObject demandObj = baseObj.optJSONObject("demand");
                demand_id = demandObj.optString("demand_id");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 发布成功
            if (queryResult.runNumber.equals("1") && !TextUtils.isEmpty(demand_id)) {
                ToastUtils.showToast(activity.context, activity.getString(R.string.com_issue_success), Toast.LENGTH_SHORT);

                Intent intent = new Intent(activity.context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("page", 1);
                intent.putExtra("demand_id", demand_id);
                intent.putExtra("second_page", 0);
                activity.startActivity(intent);
                activity.activityInstance.finish();
                Analytics.trackEvent(activity.context, "requirements");
            } else {
                ToastUtils.showToast(activity.context, activity.getString(R.string.com_issue_fail), Toast.LENGTH_SHORT);
            }

            // 发布失败
        } else {
            ToastUtils.showToast(activity.context, activity.getString(R.string.com_issue_fail), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void onFailure() {
        DemandDetailActivity.onIssueFailed(activity);
    }

    @Override
    public final void onRelogin() {
        // A relogin request is handled here exactly like a network failure.
        DemandDetailActivity.onIssueFailed(activity);
    }
}
