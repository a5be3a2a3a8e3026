/*
 * Reads the intro view's line count into introLineCount and hides introArrow when the count is 1
 * or 2. It then sets end ellipsizing. PersonalInfoItemClickListener later uses the stored count to
 * decide whether tapping the intro opens the full text.
 */
package com.meldevex.woban.activity;

import android.text.TextUtils;
import android.view.View;

final class PersonalInfoIntroLayoutTask implements Runnable {
  final PersonalInfoActivity activity;

  PersonalInfoIntroLayoutTask(PersonalInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.introLineCount = activity.servicerIntroView.getLineCount();
    if (1 == activity.introLineCount || 2 == activity.introLineCount) {
      activity.introArrow.setVisibility(View.INVISIBLE);
    }
    activity.servicerIntroView.setEllipsize(TextUtils.TruncateAt.END);
  }
}
