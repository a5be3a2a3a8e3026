/*
 * Applies the accept-by-id reply on the UI thread, reading it from the activity's shared stringArg
 * field where AcceptDemandByIdTask left it. It hides the loading view and reads "code" and "msg"
 * from the JSON. On success it opens MakeMoneyActivity on page 1, sub-page 0 with the demand id,
 * finishes the detail screen and calls b_2.a with "order".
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

final class AcceptDemandByIdResult implements Runnable {
    final AcceptDemandByIdTask task;

    AcceptDemandByIdResult(AcceptDemandByIdTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.activity.loadingView.hide();
        // Both stay null if stringArg is null or not JSON, because the constructor throws and the
        // catch only logs. A missing key gives "" from optString. Either way the empty check below
        // leads to the generic failure toast.
        String detail = null;
        String errorMsg = null;
        try {
            JSONObject obj = new JSONObject(task.activity.stringArg);
            detail = obj.optString("code");
            errorMsg = obj.optString("msg");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(detail)) {
            // Success here is "0", not "200" as on the other accept path. Any other code shows the
            // server's msg text.
            if (detail.equals("0")) {
                ToastUtils.showToast(task.activity.context, ResourceUtils.getString(task.activity.context, R.string.com_accept_demand_success), Toast.LENGTH_SHORT);
                Intent intent = new Intent(task.activity.activityInstance, MakeMoneyActivity.class);
                intent.addFlags(0x10000000);
                intent.putExtra("page", 1);
                intent.putExtra("second_page", 0);
                intent.putExtra("demand_id", task.activity.demandId);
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
