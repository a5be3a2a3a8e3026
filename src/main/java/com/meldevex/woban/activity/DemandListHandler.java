/*
 * Loads pages of unfinished services into MyServiceUndoneForChatActivity. A Boolean request tag
 * tells a refresh from a load-more: a refresh replaces dataList and scrolls to the top, while a
 * load-more appends. Run number "1" parses the items and "3" means no data. Errors during a
 * refresh show the error view with the activity's retry listener, but only when the list is empty.
 * Every callback ends by telling the pull-to-refresh list that it is complete.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.model.ServiceListItem;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class DemandListHandler
  extends RequestCallback
{
  final MyServiceUndoneForChatActivity activity;

  public DemandListHandler(MyServiceUndoneForChatActivity  activity, Context paramContext, String paramString)
  {
    super(paramContext, paramString);
    this.activity = activity;
  }
  
  @Override
  public final void onResult(ResponseInfo paramResponseInfo)
  {
    activity.loadingView.hide();
    //标志是否是刷新;
    boolean isFlush=false;
    String str = "";
    // A missing or non-Boolean tag is treated as a load-more.
    if ((getTag() != null) && ((getTag() instanceof Boolean))) {
    	isFlush = ((Boolean)getTag()).booleanValue();
    }
    str = (String)paramResponseInfo.result;
    try
    {
      JSONObject jsonObject = new JSONObject(str);
      //获取code标志;
      String str2 = jsonObject.optJSONObject("query").optString("run_number");
      if (str2.equals("1"))
      {
        // A reply without a demandList object throws NullPointerException here, which the catch
        // handles like a failed reply.
        JSONArray localJSONArray = jsonObject.optJSONObject("demandList").optJSONArray("item");
        ArrayList<ServiceListItem> localArrayList = new ArrayList<ServiceListItem>();
        ApiPreferences.getInstance(activity.context);
        // filedownurl is passed to parseItem with each raw item string.
        String str3 = ApiPreferences.loadApiEndpoints().filedownurl;
        for (int i = 0;  i < localJSONArray.length(); i++) {
          localArrayList.add(ServiceListItem.parseItem(localJSONArray.getString(i), str3));
        }
        if (isFlush)
        {
        	// A refresh swaps in the new list object, dropping old pages, and setSelection(0)
        	// scrolls back to the top.
        	activity.dataList = localArrayList;
        	activity.adapter.setData(activity.dataList);
        	activity.refreshListView.setSelection(0);
        } 
        else
        {
        	// A load-more appends and keeps earlier pages, so 10 shown items plus 10 new ones give
        	// 20.
        	activity.dataList.addAll(localArrayList);
        	activity.adapter.setData(activity.dataList);
        }
        activity.loadingView.hide();
      } 
      else if (str2.equals("3"))
      {
        // On a refresh, run number 3 clears the list and shows the no-unfinished-service view. On
        // a load-more it only toasts that there is no more data and leaves the list as it is.
        if (isFlush)
        {
        	activity.dataList = new ArrayList<ServiceListItem>();
        	activity.adapter.setData(activity.dataList);
        	activity.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(activity.context, R.string.com_no_unfinished_service), activity.errorRetryListener);
        } 
        else
        {
        	ToastUtils.showToast(activity.activityInstance, ResourceUtils.getString(activity.context, R.string.com_noMoreData), Toast.LENGTH_SHORT);
        }
      } 
      else if (isFlush)
      {
    	  // For any other run number on a refresh, the retry error view appears only when nothing
    	  // is shown. If older data is still listed, the loader is just hidden. On a load-more
    	  // nothing is done here.
    	  if(activity.dataList==null||activity.dataList.size()==0)
          {
    		  activity.adapter.setData(activity.dataList);
    		  activity.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(activity.context, R.string.com_error_info_net_again), activity.errorRetryListener);
          }
          else
          {
        	  activity.loadingView.hide();
          }
       
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      // The catch applies the same empty-list rule as a bad run number, and a failed load-more
      // changes nothing.
      if (isFlush)
	      if(activity.dataList==null||activity.dataList.size()==0)
	      {
		    activity.adapter.setData(activity.dataList);
			activity.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(activity.context, R.string.com_error_info_net_again), activity.errorRetryListener);
	      }
	     else
	     {
	        activity.loadingView.hide();
	     }
    }
    // Runs on every path, so the pull indicator stops even after a parse error.
    activity.refreshListView.onRefreshComplete();
  }

  @Override
  public final void onFailure()
  {
    //标志是否是刷新;
	boolean isFlush = false;
    if ((getTag() != null) && ((getTag() instanceof Boolean)))
    {
    	isFlush = ((Boolean)getTag()).booleanValue();
    }
    // Applies the same empty-list rule as onResult; a failed load-more leaves the list untouched.
    if (isFlush)
    {
      if(activity.dataList==null||activity.dataList.size()==0)
      {
        activity.adapter.setData(activity.dataList);
  	    activity.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(activity.context, R.string.com_error_info_net_again), activity.errorRetryListener);
      }
    	else
    	{
    		activity.loadingView.hide();
    	}
    
    }
    activity.refreshListView.onRefreshComplete();
  }

  @Override
  public final void onCancelled()
  {
    //标志是否是刷新;
	boolean isFlush = false;
    if ((getTag() != null) && ((getTag() instanceof Boolean)))
    {
    	isFlush  = ((Boolean)getTag()).booleanValue();
    }
    // Behaves exactly like onFailure, so a cancelled refresh can also show the retry view.
    if (isFlush)
    {
      if(activity.dataList==null||activity.dataList.size()==0)
      {
        activity.adapter.setData(activity.dataList);
	    activity.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(activity.context, R.string.com_error_info_net_again), activity.errorRetryListener);
      }
    	else
    	{
    		activity.loadingView.hide();
    	}
    
    }
    activity.refreshListView.onRefreshComplete();
  }

  @Override
  public final void onRelogin()
  {
    // A relogin is handled like a cancel; the relogin dialog tells the user what happened.
    onCancelled();
  }
}
