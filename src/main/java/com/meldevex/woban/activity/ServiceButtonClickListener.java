/*
 * Click handler on the service selection screen that calls submitOrder each time the button is
 * pressed.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class ServiceButtonClickListener implements View.OnClickListener {

    final SelectServiceActivity activity;

    ServiceButtonClickListener(SelectServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitOrder();
    }
}
