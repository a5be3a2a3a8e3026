/*
 * Routes both pull gestures on MyAttentionActivity's list into its single updateListData method,
 * so the boolean argument is the only thing that tells the two gestures apart there.
 */
package com.meldevex.woban.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * onPullDownToRefresh passes true and onPullUpToRefresh passes false to updateListData.
 */
final class AttentionPullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
final MyAttentionActivity activity;
AttentionPullRefreshListener(MyAttentionActivity akt) {
	activity = akt;
}
    @Override
    public final void onPullDownToRefresh(PullToRefreshBase refreshView) {
        activity.updateListData(true);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase refreshView) {
        activity.updateListData(false);
    }
}
