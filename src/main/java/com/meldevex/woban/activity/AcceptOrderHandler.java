/*
 * Handles the server reply to an accept-order request for MyServiceUndoneForChatActivity. Every
 * callback first hides the activity's loading view. onResult then reads query.run_number, shows a
 * matching toast and reloads the list. A failure shows a generic error, and cancel or relogin only
 * hide the loader.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONObject;

final class AcceptOrderHandler
  extends RequestCallback
{
  /**
   * Owning screen; every callback uses its loadingView, context, activityInstance or updateList.
   */
  final MyServiceUndoneForChatActivity activity;

  public AcceptOrderHandler(MyServiceUndoneForChatActivity  activity, Context paramContext, String paramString)
  {
    super(paramContext, paramString);
    this.activity = activity;
  }
  
  @Override
  public final void onResult(ResponseInfo paramResponseInfo)
  {
    // The loader is hidden before parsing, so it goes away even when the body is malformed.
    activity.loadingView.hide();

    String str = (String)paramResponseInfo.result;
    try
    {
    	JSONObject jsonObject = new JSONObject(str);
      //获取run_number;
      String str2 = jsonObject.optJSONObject("query").optString("run_number");
      // Run number 1 shows com_accept_demand_success_demander_choosing and 12 shows
      // com_demander_choosing. Both 13 and 14 show com_has_unfinished_order, and any other value
      // shows com_accept_order_fail. Every one of these branches calls updateList(true), so the
      // list is refreshed whatever the server answered.
      if (str2.equals("1"))
      {
        ToastUtils.showToast(activity. activityInstance,ResourceUtils.getString(activity.context, R.string.com_accept_demand_success_demander_choosing), Toast.LENGTH_SHORT);
        activity.updateList(true);
      } 
        else if (str2.equals("12"))
        {
    	  ToastUtils.showToast(activity.activityInstance,ResourceUtils.getString(activity.context, R.string.com_demander_choosing), Toast.LENGTH_SHORT);
    	  activity.updateList(true);
      }
        else if (str2.equals("13"))
        {
        	ToastUtils.showToast(activity.activityInstance,ResourceUtils.getString(activity.context, R.string.com_has_unfinished_order), Toast.LENGTH_SHORT);
        	activity.updateList(true);
        }
        else if (str2.equals("14"))
        {
        	ToastUtils.showToast(activity.activityInstance,ResourceUtils.getString(activity.context, R.string.com_has_unfinished_order), Toast.LENGTH_SHORT);
        	activity.updateList(true);
        }
        else
        {
        	ToastUtils.showToast(activity.activityInstance,ResourceUtils.getString(activity.context, R.string.com_accept_order_fail), Toast.LENGTH_SHORT);
            activity.updateList(true);
        }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      // A body that is not JSON, or has no query object, lands here and only toasts. Unlike the
      // branches above, the list is not reloaded.
      ToastUtils.showToast(activity. activityInstance,ResourceUtils.getString(activity.context, R.string.com_accept_order_fail), Toast.LENGTH_SHORT);
   
    }
  }

  @Override
  public final void onFailure()
  {
     activity.loadingView.hide();
     // This toast uses the activity's context, while onResult uses activityInstance.
     ToastUtils.showToast(this.activity.context,ResourceUtils.getString(this.activity.context, R.string.com_operation_fail), Toast.LENGTH_SHORT);
  }

  @Override
  public final void onCancelled()
  {
    activity.loadingView.hide();
  }

  @Override
  public final void onRelogin()
  {
    // A relogin is handled like a cancel; the relogin dialog tells the user what happened.
    onCancelled();
  }
}
