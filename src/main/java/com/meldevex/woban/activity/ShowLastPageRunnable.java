/*
 * After a failed pickMode 1 upload, sets addedPhotoCount to 2 and passes the index of the last
 * bookImages entry to setUploadStatus, for example 3 when it holds four images.
 */
package com.meldevex.woban.activity;

final class ShowLastPageRunnable implements Runnable {
    final ChangeInfoCallback owner;

    ShowLastPageRunnable(final ChangeInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.addedPhotoCount = 2;
        owner.activity.gridAdapter.setUploadStatus(owner.activity.addedPhotoCount, owner.activity.bookImages.size() - 1);
    }
}
