/*
 * Base class for xUtils request callbacks that first clears the request's tag from
 * RequestManager's pending map, so the same tag can be sent again, then routes the response. A
 * success whose parsed runNumber is 10 or 11 opens the relogin dialog when any activity is on the
 * stack, then calls onRelogin. Otherwise, or when showRelogin is false, onResult gets the raw
 * response. Failures call onFailure and upload the exception report.
 */
package com.meldevex.woban.net;

import android.content.Context;
import android.content.Intent;

import com.meldevex.woban.R;
import com.meldevex.woban.activity.ReloginDialogActivity;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.util.ActivityStack;
import com.meldevex.woban.util.ResourceUtils;
import com.lidroid.xutils.http.ResponseInfo;
import com.testin.agent.TestinAgent;

/**
 * 
 * 类说明：网络请求回显
 * 
 */
public abstract class RequestCallback extends com.lidroid.xutils.http.callback.RequestCallBack {
  
  private Context context;
  /**
   * Package-visible so RequestManager can key its pending map on it; an empty or null tag is never
   * stored there.
   */
  String tag;
  private boolean showRelogin;

  public RequestCallback(Context context, String tag) {
    // Relogin checking is on by default.
    this(context, tag, true);
  }

  public RequestCallback(Context context, String tag, boolean showRelogin) {
    this.context = context;
    this.tag = tag;
    this.showRelogin = showRelogin;
  }

  @Override
  public final void onSuccess(ResponseInfo arg0) {
    RequestManager.getInstance().removePending(tag);
    new StringBuilder(String.valueOf(tag)).append("--result:").append((String) arg0.result).toString();
    com.lidroid.xutils.util.LogUtils.d();
    if (showRelogin) {
      // 返回码为10或11时表示需要重新登录
      QueryResult result = QueryResult.parse((String) arg0.result);
      boolean relogin;
      if (!result.runNumber.equals("11") && !result.runNumber.equals("10")) {
        relogin = false;
      } else {
        if (ActivityStack.getInstance().size() > 0) {
          Intent intent = new Intent(context, ReloginDialogActivity.class);
          // NEW_TASK is needed because context may not be an Activity.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intent.putExtra("content", ResourceUtils.getString(context, R.string.com_user_login_in_other));
          context.startActivity(intent);
        }
        relogin = true;
      }
      // A relogin response skips onResult.
      if (relogin) {
        onRelogin();
        return;
      }
    }
    onResult(arg0);
  }

  @Override
  public final void onFailure(com.lidroid.xutils.exception.HttpException arg0) {
    RequestManager.getInstance().removePending(tag);
    // The subclass onFailure runs before logging and the report upload.
    onFailure();
    new StringBuilder(String.valueOf(tag)).append("--request_error--code:").append(arg0.getExceptionCode()).toString();
    com.lidroid.xutils.util.LogUtils.d();
    new StringBuilder(String.valueOf(tag)).append("--request_error--message:").append(arg0.getMessage()).toString();
    arg0.getCause();
    com.lidroid.xutils.util.LogUtils.e();
    // 上传网络请求异常
    TestinAgent.uploadException(context.getApplicationContext(), "x_requestByPost--code:" + arg0.getExceptionCode(), arg0.getCause());
  }

  public abstract void onFailure();

  public abstract void onResult(ResponseInfo arg0);
  
  public abstract void onRelogin();
}
