/*
 * Runs on the UI thread after OfflinePayTask has stored the raw reply in activity.stringArg. It
 * hides the loading view and picks one toast from the reply's JSON.
 */
package com.meldevex.woban.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

import org.json.JSONObject;

final class OfflinePayResultTask implements Runnable {
  final OfflinePayTask task;

  OfflinePayResultTask(OfflinePayTask task) {
    this.task = task;
  }

  @Override
  public final void run() {
    task.activity.loadingView.hide();
    // Because code starts as null, a body that fails to parse leaves it empty and falls through to
    // the generic operation-failed toast.
    String code = null;
    String message = null;
    try {
      JSONObject jObject = new JSONObject(task.activity.stringArg);
      code = jObject.optString("code");
      message = jObject.optString("msg");
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (!TextUtils.isEmpty(code)) {
      // Only code "200" shows the offline-pay string and finishes the activity. Any other
      // non-empty code shows the server's msg text instead.
      if (code.equals("200")) {
        ToastUtils.showToast(task.activity.context,
            ResourceUtils.getString(task.activity.context,
                R.string.com_offline_pay), Toast.LENGTH_SHORT);
        task.activity.activityInstance.finish();
        return;
      }
      ToastUtils.showToast(task.activity.context, message, Toast.LENGTH_SHORT);
      return;
    }
    ToastUtils.showToast(task.activity.context,
        ResourceUtils.getString(task.activity.context,
            R.string.com_operation_fail), Toast.LENGTH_SHORT);
  }
}
