/*
 * Reads the give-up reply that GiveUpDemandTask left in stringArg, hides the loading view and acts
 * on the code field. Success closes the screen, "501" reloads it, another code shows the server's
 * msg, and a missing code shows a give-up-specific failure toast.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

import org.json.JSONObject;

final class GiveUpDemandResultHandler implements Runnable {
    final GiveUpDemandTask task;

    GiveUpDemandResultHandler(GiveUpDemandTask giveUpDemandTask) {
        this.task = giveUpDemandTask;
    }

    @Override
    public final void run() {
        String string = null;
        this.task.activity.loadingView.hide();
        String msg = null;
        try {
            // A null or malformed stringArg is caught, leaving code null, so the final branch
            // shows the give-up failure string.
            JSONObject jSONObject = new JSONObject(this.task.activity.stringArg);
            string = jSONObject.optString("code");
            msg = jSONObject.optString("msg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(string)) {
            // On "200" the success toast always shows. Only when opened from IM is
            // MessageChatActivity started with hideDemandInfoBtn true, and the screen finishes
            // either way.
            if (string.equals("200")) {
                ToastUtils.showToast(this.task.activity.context, ResourceUtils.getString(this.task.activity.context, R.string.com_give_up_demand_success), Toast.LENGTH_SHORT);
                if (this.task.activity.isFromIM) {
                    Intent intent = new Intent(this.task.activity.context, MessageChatActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("hideDemandInfoBtn", true);
                    this.task.activity.startActivity(intent);
                }
                this.task.activity.activityInstance.finish();
            } else if (string.equals("501")) {
                ToastUtils.showToast(this.task.activity.context, msg, Toast.LENGTH_SHORT);
                this.task.activity.loadDemand();
            } else {
                ToastUtils.showToast(this.task.activity.context, msg, Toast.LENGTH_SHORT);
            }
        } else {
            // This path uses com_give_up_demand_fail, not the com_operation_fail used by the other
            // handlers.
            ToastUtils.showToast(this.task.activity.context, ResourceUtils.getString(this.task.activity.context, R.string.com_give_up_demand_fail), Toast.LENGTH_SHORT);
        }
    }
}
