/*
 * Click handler that calls PersonalInfoActivity.requestAttention with true. It is the counterpart
 * of PersonalInfoFollowListener, which passes false.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class PersonalInfoUnfollowListener implements View.OnClickListener {
  final PersonalInfoActivity activity;

  PersonalInfoUnfollowListener(PersonalInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    PersonalInfoActivity.requestAttention(activity, true);
  }
}
