/*
 * On the chat list, a pull-down loads more messages through MessageChatActivity.loadMore, passing
 * StepCounter.stepSize and one more than what StepCounter.increment() returns; a pull-up does
 * nothing.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.util.StepCounter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final MessageChatActivity activity;
    
    PullRefreshListener(MessageChatActivity messageActivity) {
        activity = messageActivity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase refreshView) {
        MessageChatActivity.loadMore(activity, StepCounter.stepSize, StepCounter.increment() + 1);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }	
}
