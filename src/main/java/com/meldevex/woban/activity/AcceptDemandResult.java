/*
 * Handles the reply to the take-order call made by AcceptDemandTask, which passes the response
 * string in directly rather than through the activity's stringArg. After hiding the loading view
 * it parses "code" and "msg". Code "200" shows the accept-success toast, opens MakeMoneyActivity
 * on page 1, sub-page 0, finishes the detail screen and calls b_2.a with "order". Any other
 * non-empty code shows the server msg.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.c.a.b_2;

import org.json.JSONObject;

final class AcceptDemandResult implements Runnable {
    final AcceptDemandTask task;
    private final String response;

    AcceptDemandResult(AcceptDemandTask task, String response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public final void run() {
        task.activity.loadingView.hide();
        // A null or non-JSON response makes the JSONObject constructor throw, and the exception is
        // only logged. Detail then stays null, so the empty check sends control to the generic
        // failure toast.
        String detail = null;
        String errorMsg = null;
        try {
            JSONObject obj = new JSONObject(response);
            detail = obj.optString("code");
            errorMsg = obj.optString("msg");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(detail)) {
            if (detail.equals("200")) {
                ToastUtils.showToast(task.activity.context, ResourceUtils.getString(task.activity.context, R.string.com_accept_demand_success), Toast.LENGTH_SHORT);
                // Unlike the accept-by-id path, no demand_id extra is added here.
                Intent intent = new Intent(task.activity.context, MakeMoneyActivity.class);
                intent.addFlags(0x10000000);
                intent.putExtra("page", 1);
                intent.putExtra("second_page", 0);
                task.activity.startActivity(intent);
                task.activity.activityInstance.finish();
                b_2.a(task.activity.context, "order");
            } else {
                ToastUtils.showToast(task.activity.context, errorMsg, Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtils.showToast(task.activity.context, ResourceUtils.getString(task.activity.context, R.string.com_operation_fail), Toast.LENGTH_SHORT);
        }
    }
}
