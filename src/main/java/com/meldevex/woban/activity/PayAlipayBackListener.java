package com.meldevex.woban.activity;

import android.view.View;

/**
 * Title back button: leaves the pay page (the back key itself does nothing there).
 */
final class PayAlipayBackListener implements View.OnClickListener {
  final PayAlipayActivity activity;

  PayAlipayBackListener(PayAlipayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }
}
