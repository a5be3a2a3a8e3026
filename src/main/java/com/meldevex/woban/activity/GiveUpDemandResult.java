/*
 * Handles the give-up-order reply that GiveUpDemandTask2 left in the activity's stringArg, reading
 * "code" and "msg" after hiding the loading view. Code "200" shows the success toast and finishes
 * the detail screen. If the screen was opened from IM, it first starts MessageChatActivity with
 * hideDemandInfoBtn set to true. "501" shows the server message and reloads the demand, and other
 * codes only show the message.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

import org.json.JSONObject;

final class GiveUpDemandResult implements Runnable {
    final GiveUpDemandTask2 task;

    GiveUpDemandResult(GiveUpDemandTask2 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.activity.loadingView.hide();
        String detail = null;
        String errorMsg = null;
        try {
            JSONObject obj = new JSONObject(task.activity.stringArg);
            detail = obj.optString("code");
            errorMsg = obj.optString("msg");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty code, from a null or malformed reply or a missing key, shows the give-up
        // failure toast rather than the generic one.
        if (!TextUtils.isEmpty(detail)) {
            if (detail.equals("200")) {
                ToastUtils.showToast(task.activity.context, ResourceUtils.getString(task.activity.context, R.string.com_give_up_demand_success), Toast.LENGTH_SHORT);
                // Outside IM nothing new is started before the screen finishes.
                if (task.activity.isFromIM) {
                    Intent intent = new Intent(task.activity.context, MessageChatActivity.class);
                    intent.addFlags(0x10000000);
                    intent.putExtra("hideDemandInfoBtn", true);
                    task.activity.startActivity(intent);
                }
                task.activity.activityInstance.finish();
            } else if (detail.equals("501")) {
                ToastUtils.showToast(task.activity.context, errorMsg, Toast.LENGTH_SHORT);
                task.activity.loadDemand();
            } else {
                ToastUtils.showToast(task.activity.context, errorMsg, Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtils.showToast(task.activity.context, ResourceUtils.getString(task.activity.context, R.string.com_give_up_demand_fail), Toast.LENGTH_SHORT);
        }
    }
}
