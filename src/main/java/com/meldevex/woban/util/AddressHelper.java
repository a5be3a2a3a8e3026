package com.meldevex.woban.util;

import android.content.Context;

import com.meldevex.woban.model.SimpleRecord;
import com.meldevex.woban.net.DataCallback;
import com.meldevex.woban.net.RequestState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads a local file (voice note, picture) to the upload URL through HttpClient.postUploadFile.
 * The server answers JSON whose "url" is the stored file's path; the record carries it as value.
 */
public final class AddressHelper {
    private static AddressHelper instance;

    public static void init() {
        if (instance == null) {
            instance = new AddressHelper();
        }
    }

    public static AddressHelper getInstance() {
        init();
        return instance;
    }

    /**
     * Blocks for the upload. Returns null when the file cannot be read, the upload fails or the
     * answer names no file.
     */
    public static SimpleRecord uploadFile(Context context, String url, String localPath) {
        byte[] data = FileUtils.readFileBytes(localPath);
        String body = data == null ? null : HttpClient.postUploadFile(context, url, localPath, data);
        if (body == null) {
            return null;
        }
        try {
            String path = new JSONObject(body).optString("url");
            if (path.length() == 0) {
                return null;
            }
            SimpleRecord record = new SimpleRecord();
            record.value = path;
            return record;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Uploads off the main thread and hands the record, or null on failure, to callback on the
     * main thread. Returns NO_NET, and uploads nothing, without a network.
     */
    public RequestState uploadVoice(Context context, String url, String localPath, DataCallback callback) {
        if (!HttpClient.isNetworkAvailable(context)) {
            return RequestState.NO_NET;
        }
        new AddressUploadTask(context, url, localPath, callback).execute();
        return RequestState.RUNNING;
    }
}
