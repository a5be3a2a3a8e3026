/*
 * Click handler that calls PersonalInfoActivity.requestAttention with false. It is the counterpart
 * of PersonalInfoUnfollowListener, which passes true.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class PersonalInfoFollowListener implements View.OnClickListener {
  final PersonalInfoActivity activity;

  PersonalInfoFollowListener(PersonalInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    PersonalInfoActivity.requestAttention(activity, false);
  }
}
