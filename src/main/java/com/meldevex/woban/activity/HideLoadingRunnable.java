/*
 * Posted to the UI thread after a failed pickMode 0 upload; it hides the activity's progress bar.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class HideLoadingRunnable implements Runnable {
    final ChangeInfoCallback owner;

    HideLoadingRunnable(final ChangeInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.progressBar.setVisibility(View.GONE);
    }
}
