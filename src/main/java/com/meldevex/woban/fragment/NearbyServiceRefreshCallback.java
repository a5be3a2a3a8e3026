/*
 * Background refresh step. It reloads through loadServiceList with the second flag true, then
 * posts RefreshDoneRunnable so the pull-down header stops on the UI thread.
 */
package com.meldevex.woban.fragment;

import com.meldevex.woban.network.TaskCallback;

final class NearbyServiceRefreshCallback implements TaskCallback {
    final NearbyServiceLoadListener listener;
    
    NearbyServiceRefreshCallback(NearbyServiceLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute() {
        NearbyServiceFragment.loadServiceList(listener.fragment, false, true);
        
        listener.fragment.activity.runOnUiThread(new RefreshDoneRunnable(this));
    }
}
