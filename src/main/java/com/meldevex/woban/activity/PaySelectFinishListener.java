/*
 * Click handler that finishes the PaySelectActivity it holds, whatever view was clicked.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class PaySelectFinishListener implements View.OnClickListener {
  final PaySelectActivity activity;

  PaySelectFinishListener(PaySelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }
}
