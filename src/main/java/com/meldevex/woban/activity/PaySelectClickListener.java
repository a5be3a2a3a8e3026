/*
 * Handles the pay-select screen's buttons. The two method buttons call selectPayType with 1 or 2,
 * and button1 acts on whatever selectedPayType then holds.
 */
package com.meldevex.woban.activity;

import android.view.View;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

final class PaySelectClickListener implements View.OnClickListener {
  final PaySelectActivity activity;

  PaySelectClickListener(PaySelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    switch (v.getId()) {
      case R.id.button1:
        // Type 0 only shows a notice that this method is unavailable, 1 starts the Alipay flow, 2
        // sends the offline payment for demandId, and any other value does nothing.
        if (activity.selectedPayType == 0) {
          ToastUtils.showToast(activity.context,
              ResourceUtils.getString(activity.context,
                  R.string.PaySelectActivity_wxpay_unable), Toast.LENGTH_SHORT);
          return;
        } else if (activity.selectedPayType == 1) {
          PaySelectActivity.startAlipay(activity);
          return;
        } else if (activity.selectedPayType == 2) {
          activity.payOffline(activity.demandId);
          return;
        } else {
          return;
        }
      case R.id.btnZFBPay_btn:
        activity.selectPayType(1);
        return;
      case R.id.btnOffLinePay_btn:
        activity.selectPayType(2);
        return;
      default:
        return;
    }
  }
}
