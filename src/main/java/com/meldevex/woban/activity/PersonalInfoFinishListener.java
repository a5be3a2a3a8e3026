/*
 * Click handler that closes its PersonalInfoActivity by calling finish, whatever view was clicked.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class PersonalInfoFinishListener implements View.OnClickListener {
  final PersonalInfoActivity activity;

  PersonalInfoFinishListener(PersonalInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }
}
