/*
 * Single app-wide sender of POST requests through one lazily created xUtils HttpUtils. request
 * checks the network and shows an error dialog when it is down. It refuses a second request while
 * one with the same callback tag is pending, then records the tag and sends. RequestCallback
 * removes the tag when a response or failure arrives, so the tag is the only duplicate guard and
 * untagged requests are never tracked.
 */
package com.meldevex.woban.net;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.meldevex.woban.R;
import com.meldevex.woban.activity.NetErrorDialogActivity;
import com.meldevex.woban.util.ResourceUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.HashMap;

import org.apache.http.util.EntityUtils;

/**
 * 
 * 类说明：请求管理器
 * 
 */
public final class RequestManager {

  private static RequestManager instance = new RequestManager();
  
  private com.lidroid.xutils.HttpUtils httpClient;
  
  /**
   * 网络请求队列
   */
  private HashMap pendingRequests = new HashMap();
  
  private RequestManager() {
  }

  public static RequestManager getInstance(){
    return instance;
  }

  /**
   * Returns NO_NET without sending when offline, RUNNING when the tag is still pending, and
   * otherwise NORMAL after handing the request to the client.
   */
  public final synchronized RequestState request(Context context, String url, RequestParams requestParams,
      RequestCallback callback) {
    return doRequest(context, url, requestParams, callback);
  }

  @SuppressWarnings("unchecked")
  private synchronized RequestState doRequest(Context context, String url, RequestParams requestParams, RequestCallback callback) {
    if (!isNetworkAvailable(context)) {
      new StringBuilder(String.valueOf(System.currentTimeMillis())).append(",")
          .append(NetErrorDialogActivity.lastPauseTime).toString();
      // If the network dialog paused less than 500 ms ago, the request returns NO_NET without
      // opening another dialog.
      if (System.currentTimeMillis() - NetErrorDialogActivity.lastPauseTime < 500) {
        return RequestState.NO_NET;
      }
      Intent intent = new Intent(context, NetErrorDialogActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra("content", ResourceUtils.getString(context, R.string.com_error_net_unenable));
      context.startActivity(intent);
      return RequestState.NO_NET;
    }

    // A null tag looks up the null key, which HashMap allows; since null tags are never stored,
    // the check passes.
    if (pendingRequests.get(callback.tag) != null) {
      return RequestState.RUNNING;
    }

    // 打印日志
    com.lidroid.xutils.util.LogUtils.d();
    try {
      new StringBuilder("params:").append(requestParams.getEntity() != null ? EntityUtils.toString(requestParams.getEntity()) : "no_params")
          .toString();
      com.lidroid.xutils.util.LogUtils.d();
    } catch (Exception e1) {
    }

    // 将请求加入请求队列
    if (!TextUtils.isEmpty(callback.tag)) {
      pendingRequests.put(callback.tag, callback);
    }

    // 请求
    if (this.httpClient == null) {
      this.httpClient = new com.lidroid.xutils.HttpUtils();
      this.httpClient.configCurrentHttpCacheExpiry();
    }
    httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, requestParams, callback);

    return RequestState.NORMAL;
  }

  public final synchronized void removePending(String tag) {
    if (pendingRequests != null && tag != null) {
      pendingRequests.remove(tag);
    }
  }
  
  /**
   * Any exception from the connectivity lookup counts as offline.
   */
  private static boolean isNetworkAvailable(Context context) {
    try {
      NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
          .getActiveNetworkInfo();
      if (networkInfo != null && networkInfo.isAvailable()) {
        return true;
      }
    } catch (Exception e) {
      return false;
    }
    return false;
  }
}
