/*
 * Click handler that closes its PictureShowModifyActivity with finish, without setting a result
 * first.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class PictureModifyFinishListener implements View.OnClickListener {
  final PictureShowModifyActivity activity;

  PictureModifyFinishListener(PictureShowModifyActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }
}
