/*
 * Closes MySettingActivity's current dialog on click by calling cancel on the activity's shared
 * dialog field.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class CancelDialogClickListener3
  implements View.OnClickListener
{
  final MySettingActivity activity;

  CancelDialogClickListener3(MySettingActivity paramMySettingActivity)
  {
    this.activity = paramMySettingActivity;
  }
  
  public void onClick(View paramView)
  {
    activity.dialog.cancel();
  }
}
