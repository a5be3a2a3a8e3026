/*
 * Posted to the UI thread after a successful pickMode 0 upload; it hides both the uploading image
 * view and the progress bar.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class HideViewsRunnable implements Runnable {
    final ChangeInfoCallback owner;

    HideViewsRunnable(final ChangeInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.uploadingImage.setVisibility(View.GONE);
        owner.activity.progressBar.setVisibility(View.GONE);
    }
}
