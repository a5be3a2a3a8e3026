/*
 * When run, shows MySettingActivity's load error with the view_loading_error image and the
 * try-again text. The attached RetryClickListener2 reloads the data when the user taps it.
 */
package com.meldevex.woban.activity;

import android.content.Context;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;

final class RetryRunnable
  implements Runnable
{
  final MySettingActivity activity;

  RetryRunnable(MySettingActivity mySettingActivity)
  {
    this.activity = mySettingActivity;
  }
  
  public void run()
  {
    Context localContext = activity.context;
    String str = ResourceUtils.getString(localContext, R.string.com_error_info_net_again);
    activity.loadingView.showError(R.drawable.view_loading_error, str, new RetryClickListener2(this));
  }
}
