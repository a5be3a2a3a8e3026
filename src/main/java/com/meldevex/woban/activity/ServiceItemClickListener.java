/*
 * Handles taps on MySettingActivity's list of service types. An active type opens the
 * price-and-description dialog, unless that type was already added. An inactive type opens the
 * general service dialog instead.
 */
package com.meldevex.woban.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

final class ServiceItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MySettingActivity activity;

  ServiceItemClickListener(MySettingActivity cfMySettingActivity)
  {
    this.activity = cfMySettingActivity;
  }
  
  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // "1".equals is null-safe, so a null isUsed, or any value other than "1", goes to
    // showServiceDialog.
    if("1".equals(activity.settingItems.get(paramInt).getIsUsed()))
    {
      // A type that is already in the chosen list gets a toast instead of a second entry.
      if (!this.activity.isDuplicateService(paramInt))
      {
        String str1 = activity.settingItems.get(paramInt).getDemandName();
        String str2 = activity.settingItems.get(paramInt).getDemandImg();
        String str3 = activity.settingItems.get(paramInt).getDemandTypeId();
        // The dialog receives the type's name, image and id, which AddServiceClickListener later
        // copies into the new entry.
        activity.showServiceDataDialog(str1,str2,str3);
      }
      else
      {
        ToastUtils.showToast(activity.context,ResourceUtils.getString(activity.context, R.string.MySettingActivity_already_add), Toast.LENGTH_SHORT);
      }
    }
    else
    {
    	activity.showServiceDialog();
    }
  }
}
