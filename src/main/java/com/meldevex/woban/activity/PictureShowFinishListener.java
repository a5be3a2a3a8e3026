/*
 * Click handler that closes its PictureShowActivity by calling finish, whatever view was clicked.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class PictureShowFinishListener implements View.OnClickListener {
  final PictureShowActivity activity;

  PictureShowFinishListener(PictureShowActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }
}
