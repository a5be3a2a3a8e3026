/*
 * Ends the pull-to-refresh spinner on MyAttentionActivity's list by calling onRefreshComplete on
 * refreshListView.
 */
package com.meldevex.woban.activity;

final class AttentionListRefresher implements Runnable {
final MyAttentionActivity activity;
AttentionListRefresher(MyAttentionActivity akt) {
	this.activity = akt;
}
    @Override
    public final void run() {
        activity.refreshListView.onRefreshComplete();
    }
}
