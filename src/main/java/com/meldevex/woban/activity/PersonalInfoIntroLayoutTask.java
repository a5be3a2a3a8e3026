package com.meldevex.woban.activity;

import android.text.TextUtils;

final class PersonalInfoIntroLayoutTask implements Runnable {
  final PersonalInfoActivity activity;

  PersonalInfoIntroLayoutTask(PersonalInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.introLineCount = activity.servicerIntroView.getLineCount();
    if (1 == activity.introLineCount || 2 == activity.introLineCount) {
      activity.introArrow.setVisibility(4);
    }
    activity.servicerIntroView.setEllipsize(TextUtils.TruncateAt.END);
  }
}
