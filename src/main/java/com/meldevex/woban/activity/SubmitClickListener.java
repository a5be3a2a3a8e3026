/*
 * Submits the services chosen on MySettingActivity. On button1 it requires at least one entry,
 * joins selectedServices into comma-separated fields on freeBean, sets the photo list and then
 * calls commitData.
 */
package com.meldevex.woban.activity;

import android.view.View;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.util.LogUtils;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

import org.json.JSONObject;

final class SubmitClickListener
  implements View.OnClickListener
{
  final MySettingActivity activity;

  SubmitClickListener(MySettingActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    // Clicks from any other view id are ignored.
    default:
    	return;
    case R.id.button1:
    	if(activity.selectedServices.size()<=0)
    	{
    		ToastUtils.showToast(activity.context,ResourceUtils.getString(activity.context, R.string.MySettingActivity_service_at_least_one), Toast.LENGTH_SHORT); 
    		return;
    	}
    	String serviceType="";
    	String serviceDescribe="";
    	String notes="";
    	String minPrice="";
    	// Each field is joined with commas in list order, with no trailing comma. Example with (A,
    	// id 3, price 10, "hi") and (B, id 5, price 0, "ok"): serviceType is "A,B", minPrice is
    	// "3,5" and serviceDescribe is "10,0".
    	for(int i=0;i<activity.selectedServices.size();i++)
    	{
    		if(i==activity.selectedServices.size()-1)
    		{
    			serviceType=serviceType+activity.selectedServices.get(i).demandName;
    			minPrice=minPrice+activity.selectedServices.get(i).demandId;
    			// JSONObject.quote wraps each content in quotes and escapes it, so the bracketed
    			// notes set below form a JSON array of strings, such as ["hi","ok"].
    			notes=notes+JSONObject.quote(activity.selectedServices.get(i).content);
    			serviceDescribe=serviceDescribe+activity.selectedServices.get(i).price;
    		}
    		else
    		{
    			serviceType=serviceType+activity.selectedServices.get(i).demandName+',';
    			minPrice=minPrice+activity.selectedServices.get(i).demandId+',';
    			notes=notes+JSONObject.quote(activity.selectedServices.get(i).content)+',';
    			serviceDescribe=serviceDescribe+activity.selectedServices.get(i).price+',';
    		}
    	}
    	activity.freeBean.setDemandTypeName(serviceType);
    	activity.freeBean.setDemandTypeId(minPrice);
    	activity.freeBean.setDemandTypePrice(serviceDescribe);
    	activity.freeBean.setDemandTypeContent("["+notes+"]");
        LoginPreferences.getInstance(activity.context);
        if (!ToastUtils.isBlank(LoginPreferences.loadUserProfile().userId))
        {
          LoginPreferences.getInstance(activity.context);
          String str2 = LoginPreferences.loadUserProfile().userId;
        }
    	// Cuts the first and last characters from the list's toString. For a standard Java list,
    	// [a, b] becomes "a, b" and an empty list becomes "".
    	activity.freeBean.setPhotos(activity.originalPhotos.toString().substring(1, activity.originalPhotos.toString().length()-1));
    	String s="提交参数"+activity.freeBean.toString();
    	LogUtils.logIfEnabled();
    	// commitData runs only after every freeBean field above has been set.
    	activity.commitData();	
    }
  }
}
