/*
 * Runs on the UI thread after NewSunOrderPublishTask and reads the activity's pendingText to
 * decide the outcome. Either way the loading view is hidden first.
 */
package com.meldevex.woban.activity;

import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

/**
 * Shows the publish result. On "1" the screen closes; otherwise publish is enabled again for
 * another try.
 */
final class NewSunOrderResultRunnable implements Runnable {
	final NewSunOrderActivity activity;

	NewSunOrderResultRunnable(NewSunOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.loadingView.hide();
		// The null check comes before parsing, so a failed upload or a missing reply never reaches
		// QueryResult.parse; any run number other than "1" counts as failure.
		if (activity.pendingText != null && QueryResult.parse(activity.pendingText).runNumber.equals("1")) {
			ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context, R.string.com_issue_success), Toast.LENGTH_SHORT);
			activity.finish();
		} else {
			ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context, R.string.com_issue_fail), Toast.LENGTH_SHORT);
			// The title's right button is the publish action; turning it back on allows another
			// try.
			activity.titleView.setRightAEnable(true);
		}
	}
}
