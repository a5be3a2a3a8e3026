/*
 * Click handler that closes the ChangInformationActivity it holds by calling finish, whatever view
 * was clicked.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class ChangeInfoFinishListener implements View.OnClickListener {
  final ChangInformationActivity activity;

  ChangeInfoFinishListener(ChangInformationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }
}
