/*
 * Sends every request as a UTF-8 form POST, whatever method is passed, and runs onSuccess or
 * onFailure on the main looper.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * Stand-in for xUtils 2's HttpUtils: sends a form POST with Apache
 * httpclient on a background thread and calls the callback back on the main thread.
 */
public class HttpUtils {
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** configuration call; the defaults (15 s connect and read timeouts) are kept */
    public HttpUtils configCurrentHttpCacheExpiry() {
        return this;
    }

    /** only POST is used */
    public void send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod method, final String url, final RequestParams params, final RequestCallBack callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Runnable result;
                try {
                    HttpPost post = new HttpPost(url);
                    post.setEntity(params.getEntity());
                    BasicHttpParams httpParams = new BasicHttpParams();
                    HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
                    HttpConnectionParams.setSoTimeout(httpParams, 15000);
                    // Unlike xUtils, which keeps one client per HttpUtils, a new client for each
                    // request shares no cookies or connections between calls.
                    HttpResponse response = new DefaultHttpClient(httpParams).execute(post);
                    int status = response.getStatusLine().getStatusCode();
                    String body = EntityUtils.toString(response.getEntity(), "UTF-8");
                    if (status < 300) {
                        final ResponseInfo info = new ResponseInfo();
                        info.result = body;
                        result = new Runnable() {
                            public void run() {
                                callback.onSuccess(info);
                            }
                        };
                    } else {
                        result = failure(callback, new HttpException(status, response.getStatusLine().getReasonPhrase(), null));
                    }
                } catch (Exception e) {
                    result = failure(callback, new HttpException(0, e.getMessage(), e));
                }
                mainHandler.post(result);
            }
        });
    }

    private static Runnable failure(final RequestCallBack callback, final HttpException error) {
        return new Runnable() {
            public void run() {
                callback.onFailure(error);
            }
        };
    }
}
