/*
 * Holds a ChangInformationActivity, but its onClick does nothing when called.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class PictureSelectClickListener implements View.OnClickListener {
  final ChangInformationActivity activity;

  PictureSelectClickListener(ChangInformationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
  }
}
