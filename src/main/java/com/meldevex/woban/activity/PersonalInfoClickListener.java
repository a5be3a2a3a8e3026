/*
 * Click handler that asks its PersonalInfoActivity to load the person's info again through
 * loadPersonInfo, for any clicked view.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class PersonalInfoClickListener implements View.OnClickListener {
  final PersonalInfoActivity activity;

  PersonalInfoClickListener(PersonalInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.loadPersonInfo();
  }
}
