/*
 * Closes MySettingActivity on click by calling finish on the activity.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class FinishClickListener3
  implements View.OnClickListener
{
  final MySettingActivity activity;

  FinishClickListener3(MySettingActivity paramMySettingActivity)
  {
    this.activity = paramMySettingActivity;
  }
  
  public void onClick(View paramView)
  {
    activity.finish();
  }
}
