/*
 * When run, re-enables the right-hand action of ChangInformationActivity's title view through
 * setRightAEnable(true).
 */
package com.meldevex.woban.activity;

final class EnableRightRunnable
  implements Runnable
{
  final ChangInformationActivity activity;

  EnableRightRunnable(ChangInformationActivity changInformationActivity)
  {
    this.activity = changInformationActivity;
  }
  
  public void run()
  {
    activity.titleView.setRightAEnable(true);
  }
}
