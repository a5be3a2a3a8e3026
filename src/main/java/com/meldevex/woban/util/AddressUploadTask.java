/*
 * Keeps the four arguments that uploadVoice received so that doInBackground can pass them to
 * AddressHelper.uploadFile.
 */
package com.meldevex.woban.util;

import android.content.Context;
import android.os.AsyncTask;

import com.meldevex.woban.model.SimpleRecord;
import com.meldevex.woban.net.DataCallback;

/**
 * AddressHelper.uploadVoice's upload: uploadFile in the background, the record to the callback on
 * the main thread.
 */
final class AddressUploadTask extends AsyncTask<Void, Void, SimpleRecord> {
    private final Context context;
    private final String url;
    private final String localPath;
    private final DataCallback callback;

    AddressUploadTask(Context context, String url, String localPath, DataCallback callback) {
        this.context = context;
        this.url = url;
        this.localPath = localPath;
        this.callback = callback;
    }

    @Override
    protected SimpleRecord doInBackground(Void... params) {
        return AddressHelper.uploadFile(context, url, localPath);
    }

    @Override
    protected void onPostExecute(SimpleRecord record) {
        // Called on the main thread once uploadFile returns. record is null after any failure, and
        // it is passed on unchanged.
        callback.onData(record);
    }
}
