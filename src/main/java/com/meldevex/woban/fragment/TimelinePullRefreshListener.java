/*
 * Maps pull gestures to silent timeline loads. Pull-down restarts from StepCounter.reset(), while
 * pull-up advances the step and passes the cached post count as the start value.
 */
package com.meldevex.woban.fragment;

import com.meldevex.woban.util.StepCounter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class TimelinePullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	final TimelineFragment owner;
	TimelinePullRefreshListener(TimelineFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase refreshView) {
		TimelineFragment.loadTimelinesSilently(this.owner, StepCounter.stepSize, StepCounter.reset());
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase refreshView) {
		int firstPostId = 0;
		// With 20 cached posts the request starts at 20. With no cache, the step is not advanced
		// and the request starts at 0.
		if (this.owner.cachedTimelines != null) {
			StepCounter.addStep();
			firstPostId = this.owner.cachedTimelines.size();
		}
		TimelineFragment.loadTimelinesSilently(this.owner, StepCounter.stepSize, firstPostId);
	}
}
