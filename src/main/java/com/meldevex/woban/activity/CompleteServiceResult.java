/*
 * Applies the complete-order reply that CompleteServiceTask passes in, reading "code" and "msg"
 * from its JSON. Code "200" shows the execute-over toast, opens MakeMoneyActivity on page 1,
 * sub-page 1, finishes the detail screen and calls b_2.a with "completed". "502" shows the server
 * message and reloads the demand with loadDemand, and any other code only shows the message. An
 * empty or unreadable reply leads to the generic failure toast.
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

final class CompleteServiceResult implements Runnable {
    final CompleteServiceTask task;
    private final String response;

    CompleteServiceResult(CompleteServiceTask task, String response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public final void run() {
        // Stays null when the JSON constructor throws on a null or malformed response, because the
        // catch only logs.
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
                ToastUtils.showToast(task.activity.context, ResourceUtils.getString(task.activity.context, R.string.com_execute_over), Toast.LENGTH_SHORT);
                Intent intent = new Intent(task.activity.context, MakeMoneyActivity.class);
                intent.addFlags(0x10000000);
                intent.putExtra("page", 1);
                intent.putExtra("second_page", 1);
                task.activity.startActivity(intent);
                task.activity.activityInstance.finish();
                b_2.a(task.activity.context, "completed");
            } else if (detail.equals("502")) {
                ToastUtils.showToast(task.activity.context, errorMsg, Toast.LENGTH_SHORT);
                task.activity.loadDemand();
            } else {
                ToastUtils.showToast(task.activity.context, errorMsg, Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtils.showToast(task.activity.context, ResourceUtils.getString(task.activity.context, R.string.com_operation_fail), Toast.LENGTH_SHORT);
        }
        // The loading view is hidden last, after whichever branch ran, since none of them returns
        // early.
        task.activity.loadingView.hide();
    }
}
