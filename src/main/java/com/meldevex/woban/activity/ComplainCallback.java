/*
 * Handles the complaint submission reply for ComplainActivity. A run_number of "1" shows a success
 * toast, opens MainActivity on page 1 in a new task, finishes the complaint screen and records a
 * "complaints" analytics event. Any other code, a parse exception or a network failure shows the
 * operation-failed toast, and relogin only hides the loading view.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.lidroid.xutils.http.ResponseInfo;
import com.stats.agent.Analytics;

final class ComplainCallback extends RequestCallback {
	final ComplainActivity activity;

	public ComplainCallback(ComplainActivity activity, Context context, String tag) {
		super(context, tag);
		this.activity = activity;
	}

	@Override
	public final void onResult(ResponseInfo response) {
		this.activity.loadingView.hide();
		// The raw reply is stored on the activity before it is parsed.
		this.activity.stringArg = ((String) response.result);
		try {
			QueryResult queryInfo = QueryResult.parse(this.activity.stringArg);
			if (queryInfo.runNumber.equals("1")) {
				ToastUtils.showToast(this.activity.context, ResourceUtils.getString(this.activity.context, R.string.ComplainActivity_mTitleView_Success), Toast.LENGTH_SHORT);
				// These steps run in order inside the try, so an exception from any of them shows
				// the failure toast even after the success toast.
				Intent i = new Intent(this.activity.context, MainActivity.class);
				i.putExtra("page", 1);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.activity.startActivity(i);
				this.activity.activityInstance.finish();
				Analytics.trackEvent(this.activity.context, "complaints");
			} else {
				ToastUtils.showToast(this.activity.context, ResourceUtils.getString(this.activity.context, R.string.com_operation_fail), Toast.LENGTH_SHORT);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.showToast(this.activity.context, ResourceUtils.getString(this.activity.context, R.string.com_operation_fail), Toast.LENGTH_SHORT);
		}
	}

	@Override
	public final void onFailure() {
		this.activity.loadingView.hide();
		ToastUtils.showToast(this.activity.context, ResourceUtils.getString(this.activity.context, R.string.com_operation_fail), Toast.LENGTH_SHORT);
	}

	@Override
	public final void onRelogin() {
		this.activity.loadingView.hide();
	}
}
