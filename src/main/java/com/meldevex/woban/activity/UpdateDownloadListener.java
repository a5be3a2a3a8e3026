package com.meldevex.woban.activity;

import android.os.Message;

import com.meldevex.woban.download.DownloadListener;

final class UpdateDownloadListener implements DownloadListener {
    final UpdateDownloadThread parent;

    UpdateDownloadListener(UpdateDownloadThread parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        Message message = new Message();
        // Code 3 is the one UpdateAppHandler maps to onDownloadFinished, run on the handler's
        // thread.
        message.what = 3;
        this.parent.activity.handler.sendMessage(message);
    }
}
