/*
 * Retry button for the own-service error view; each tap calls the fragment's refresh to load the
 * list again.
 */
package com.meldevex.woban.fragment;

import android.view.View;

final class OwnServiceRetryListener implements View.OnClickListener {
	final OwnServiceFragment fragment;
	
	OwnServiceRetryListener(OwnServiceFragment fragment) {
	    this.fragment = fragment;
	}
	
    @Override
    public void onClick(View v) {
        fragment.refresh();
    }
}
