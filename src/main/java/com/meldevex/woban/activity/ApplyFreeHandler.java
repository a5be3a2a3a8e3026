/*
 * Handles the reply to MySettingActivity's apply request. A run_number of "1" shows a success
 * toast, closes the screen and saves apply status "1". Any other run number is passed to
 * LoginRedirect. Failure, cancel and relogin all go through showNetError.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.LoginRedirect;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.c.a.b_2;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONObject;

final class ApplyFreeHandler
extends RequestCallback
{
	final MySettingActivity activity;

	public ApplyFreeHandler(MySettingActivity  activity, Context paramContext, String paramString)
	{
		super(paramContext, paramString);
		this.activity = activity;
	}

	@Override
	public final void onResult(ResponseInfo paramResponseInfo)
	{
	    // The loader is hidden before parsing, so it is cleared on every parsed or unparsed reply.
	    activity.loadingView.hide();
	    String str = (String)paramResponseInfo.result;
	    try
	    {
	      JSONObject jsonObject = new JSONObject(str);
	      //获取code;
	      String str2 = jsonObject.optJSONObject("query").optString("run_number");
	      if (str2.equals("1"))
	      {
	        ToastUtils.showToast(activity.context,
	        		ResourceUtils.getString(activity.context, R.string.MySettingActivity_apply_success), Toast.LENGTH_SHORT);
	        // finish() only schedules the close, so the status save and the call after it still
	        // run with the activity's context.
	        activity.finish();
	        ResourceUtils.saveApplyStatus(activity.context,"1");
	        b_2.a(activity.context,"applyFree");
	      }
	      else
	      {
	    	  // The network-error toast appears only when redirectIfLoginRequired returns true for
	    	  // this run number. When it returns false, nothing more happens here.
	    	  if(LoginRedirect.redirectIfLoginRequired(activity.activityInstance, str2))
	          {
	    		  ToastUtils.showShortToast(activity.activityInstance, ResourceUtils.getString(activity.context, R.string.com_error_info_net_error));
	          }
	      }
	    } 
	    catch (Exception localException)
	    {
	      // A parse error, including a reply without a query object, shows the same network-error
	      // toast as a failed request.
	      ToastUtils.showShortToast(activity.activityInstance, ResourceUtils.getString(activity.context, R.string.com_error_info_net_error));
	      localException.printStackTrace();
	    }
	  }
	@Override
	public final void onFailure()
	{
		showNetError();
	}
	@Override
	public final void onCancelled()
	{
		showNetError();
	}
	@Override
	public final void onRelogin()
	{
		showNetError();
	}
	/**
	 * All three non-result callbacks share this method, so failure, cancellation and relogin all
	 * show an error toast and hide the loader.
	 */
	private void showNetError()
	{
		ToastUtils.showShortToast(this.activity.activityInstance, ResourceUtils.getString(this.activity.context, R.string.com_error_info_net_error));
		this.activity.loadingView.hide();
	}
}
