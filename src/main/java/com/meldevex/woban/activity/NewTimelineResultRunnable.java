package com.meldevex.woban.activity;

import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.fragment.TimelineFragment;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

/**
 * Shows the publish result. On "1" the feed is marked for a refresh and the screen closes;
 * otherwise publish is enabled again for another try.
 */
final class NewTimelineResultRunnable implements Runnable {
	final NewTimelineActivity activity;

	NewTimelineResultRunnable(NewTimelineActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.loadingView.hide();
		if (activity.pendingText != null && QueryResult.parse(activity.pendingText).runNumber.equals("1")) {
			ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context, R.string.com_issue_success), Toast.LENGTH_SHORT);
			TimelineFragment.shouldRefresh = true;
			activity.finish();
		} else {
			ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context, R.string.com_issue_fail), Toast.LENGTH_SHORT);
			activity.titleView.setRightAEnable(true);
		}
	}
}
