package com.meldevex.woban.activity;

/**
 * a() passes true and b() passes false to updateListData.
 */
final class AttentionPullRefreshListener implements com.handmark.pulltorefresh.library.m {
final MyAttentionActivity activity;
AttentionPullRefreshListener(MyAttentionActivity akt) {
	activity = akt;
}
    @Override
    public final void a() {
        activity.updateListData(true);
    }

    @Override
    public final void b() {
        activity.updateListData(false);
    }
}
