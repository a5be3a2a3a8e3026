/*
 * Posted to the UI thread after a load-more fetch finishes, to stop the nearby-service list's
 * load-more indicator.
 */
package com.meldevex.woban.fragment;

final class LoadMoreDoneRunnable implements Runnable {
    final NearbyServiceLoadMoreCallback callback;
    
    LoadMoreDoneRunnable(NearbyServiceLoadMoreCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.listener.fragment.listView.stopLoadMore();
    }
}
