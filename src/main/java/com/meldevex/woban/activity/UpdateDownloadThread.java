/*
 * Background thread that starts the app update download.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.download.DownloadTask;

final class UpdateDownloadThread extends Thread {
    final UpdateAppActivity activity;

    UpdateDownloadThread(UpdateAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            this.activity.hasDownloadRecords(this.activity.downloadUrl);
            // The target path is savePath followed by updateDir. The handler is passed in as well,
            // and the listener sends message 3 on completion. Any exception is only printed, and
            // the thread ends.
            this.activity.downloader = new DownloadTask(this.activity, this.activity.handler, this.activity.downloadUrl, new StringBuilder(String.valueOf(this.activity.savePath)).append(UpdateAppActivity.updateDir).toString());
            this.activity.downloader.startDownload(new UpdateDownloadListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
