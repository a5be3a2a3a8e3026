/*
 * Pre-draw hook that, on a pass with firstLoad set, sizes the style images from the measured width
 * of their row and then clears the flag.
 */
package com.meldevex.woban.activity;

import android.view.ViewTreeObserver;

final class PersonalInfoLayoutListener implements ViewTreeObserver.OnPreDrawListener {
  final PersonalInfoActivity activity;

  PersonalInfoLayoutListener(PersonalInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onPreDraw() {
    if (activity.firstLoad) {
      // The row width minus 32 dp is split four ways, for example 1080 px at density 3 gives (1080
      // − 96) / 4 = 246 px.
      activity.visitCount = (int) ((((float) activity.servicerStyleImgLayout.getMeasuredWidth()) - (32.0f * activity.screenDensity)) / 4.0f);
      PersonalInfoActivity.resizeStyleImages(activity, activity.visitCount);
      PersonalInfoActivity.clearFirstLoad(activity);
    }
    return true;
  }
}
