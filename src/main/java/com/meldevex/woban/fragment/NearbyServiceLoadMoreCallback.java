/*
 * Background load-more step. It fetches through loadServiceList with both flags false, then posts
 * LoadMoreDoneRunnable so the footer stops on the UI thread.
 */
package com.meldevex.woban.fragment;

import com.meldevex.woban.network.TaskCallback;

final class NearbyServiceLoadMoreCallback implements TaskCallback {
    final NearbyServiceLoadListener listener;
    
    NearbyServiceLoadMoreCallback(NearbyServiceLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute() {
        NearbyServiceFragment.loadServiceList(listener.fragment, false, false);
        listener.fragment.activity.runOnUiThread(new LoadMoreDoneRunnable(this));
    }
}
