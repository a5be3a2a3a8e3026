/*
 * After a successful pickMode 1 upload, resets addedPhotoCount to 0 and passes it to the grid
 * adapter's setUploadStatus with position -1.
 */
package com.meldevex.woban.activity;

final class ResetPagerRunnable implements Runnable {
    final ChangeInfoCallback owner;

    ResetPagerRunnable(final ChangeInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.addedPhotoCount = 0;
        owner.activity.gridAdapter.setUploadStatus(owner.activity.addedPhotoCount, -1);
    }
}
