/*
 * Handles the reply to a complete-order request from MyServiceUndoneForChatActivity. Unlike the
 * accept handler, it reads the top-level code and msg fields instead of query.run_number. Code "0"
 * opens MakeMoneyActivity, while any other code shows the server's own message as a toast.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.c.a.b_2;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONObject;

final class CompleteOrderHandler
  extends RequestCallback
{
  final MyServiceUndoneForChatActivity activity;

  public CompleteOrderHandler(MyServiceUndoneForChatActivity  activity, Context paramContext, String paramString)
  {
    super(paramContext, paramString);
    this.activity = activity;
  }
  
  @Override
  public final void onResult(ResponseInfo paramResponseInfo)
  {
    activity.loadingView.hide();
    String str = (String)paramResponseInfo.result;
    try
    {
      JSONObject jsonObject = new JSONObject(str);
      //获取code标志;
      String str2 = jsonObject.optString("code");
      //请求返回的错误描述;
      String str3 = jsonObject.optString("msg");
      // Example: {"code":"0"} succeeds and {"code":"5","msg":"x"} toasts x. A reply without msg
      // gives an empty toast, because optString returns "" for a missing key.
      if (str2.equals("0"))
      {
        ToastUtils.showToast(activity.context,ResourceUtils.getString(activity.context, R.string.com_execute_over), Toast.LENGTH_SHORT);
        Intent localIntent = new Intent(activity.context, MakeMoneyActivity.class);
        // The extras page and second_page, both set to 1, are passed to MakeMoneyActivity. The
        // current screen is not finished here.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.putExtra("page", 1);
        localIntent.putExtra("second_page", 1);
        activity.startActivity(localIntent);
        b_2.a(activity.context,"completed");
      } 
      else
      {
    	  ToastUtils.showToast(activity.context, str3, Toast.LENGTH_SHORT);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      // A body that is not JSON falls back to the generic operation-failed text.
      ToastUtils.showToast(activity.context,ResourceUtils.getString(activity.context, R.string.com_operation_fail), Toast.LENGTH_SHORT);
    }
  }

  @Override
  public final void onFailure()
  {
    activity.loadingView.hide();
    ToastUtils.showToast(activity.context,ResourceUtils.getString(this.activity.context, R.string.com_operation_fail), Toast.LENGTH_SHORT);
  }

  @Override
  public final void onCancelled()
  {
    // Cancel and relogin only clear the loader; no toast is shown.
    activity.loadingView.hide();
  }

  @Override
  public final void onRelogin()
  {
    // A relogin is handled like a cancel; the relogin dialog tells the user what happened.
    onCancelled();
  }
}
