/*
 * Handles the reply to a delete-service request from MySettingActivity. The index of the row to
 * remove arrives as the request tag. On run_number "1" that row is dropped from selectedServices
 * and the adapter is refreshed; every other path ends with at most a network-error toast.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.LoginRedirect;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONObject;

final class DeleteServiceHandler extends RequestCallback
{
	final MySettingActivity activity;

	public DeleteServiceHandler(MySettingActivity mySettingActivity,Context paramContext, String paramString)
	{
		super(paramContext, paramString);
		this.activity = mySettingActivity;
	}

	@Override
	public final void onResult(ResponseInfo paramResponseInfo)
	{
		activity.loadingView.hide();
		// Falls back to 0 when the tag is missing or not an Integer. The request therefore needs
		// its tag set for the intended row to be removed.
		int position=0;
	    String str = (String)paramResponseInfo.result;
	    //首先获取tag;
  	    if((getTag()!=null)&&(getTag() instanceof Integer))
           position = ((Integer)getTag()).intValue(); 
	    
	    try
	    {
	      JSONObject jsonObject = new JSONObject(str);
	      //获取code;
	      String str2 = jsonObject.optJSONObject("query").optString("run_number");
	      if (str2.equals("1"))
	      {
	        ToastUtils.showToast(activity.context,
	        		ResourceUtils.getString(activity.context, R.string.MySettingActivity_delete_success), Toast.LENGTH_SHORT);
	        // remove(int) shifts later entries down, so deleting index 1 of [A, B, C] leaves [A,
	        // C]. An index past the end throws and is handled by the catch below.
	        activity.selectedServices.remove(position);
	        activity.serviceListAdapter.setItems(activity.selectedServices);
	      }
	      else
	      {
	    	  // The toast appears only when redirectIfLoginRequired returns true for this run
	    	  // number.
	    	  if(LoginRedirect.redirectIfLoginRequired(activity.activityInstance, str2))
	          {
	    		  ToastUtils.showShortToast(activity.activityInstance, ResourceUtils.getString(activity.context, R.string.com_error_info_net_error));
	          }
	      }
	    } 
	    catch (Exception localException)
	    {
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
	 * Shared by failure, cancel and relogin, so all three hide the loader and show the same toast.
	 */
	private void showNetError()
	{
		this.activity.loadingView.hide();
		ToastUtils.showShortToast(this.activity.activityInstance, ResourceUtils.getString(this.activity.context, R.string.com_error_info_net_error));
	}
}
