package com.meldevex.woban.activity;

import android.view.View;

final class PictureSelectClickListener implements View.OnClickListener {
  final PictureSelectActivity activity;

  PictureSelectClickListener(PictureSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
  }
}
