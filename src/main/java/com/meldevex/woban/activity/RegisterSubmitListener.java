/*
 * Click handler that calls backToLogin on its RegisterDtailActivity, whatever view was clicked.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class RegisterSubmitListener implements View.OnClickListener {
  final RegisterDtailActivity activity;

  RegisterSubmitListener(RegisterDtailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    this.activity.backToLogin();
  }
}
