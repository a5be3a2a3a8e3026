package com.meldevex.woban.activity;

import com.meldevex.woban.util.StepCounter;

final class PullRefreshListener implements com.handmark.pulltorefresh.library.m {
    final MessageChatActivity activity;
    
    PullRefreshListener(MessageChatActivity messageActivity) {
        activity = messageActivity;
    }

    @Override
    public final void a() {
        // Requests the page after StepCounter's current step, with StepCounter.stepSize items per
        // page.
        MessageChatActivity.loadMore(activity, StepCounter.stepSize, StepCounter.increment() + 1);
    }

    @Override
    public final void b() {
    }	
}
