/*
 * Touch listener for the relogin dialog that returns true for every event, so touches are consumed
 * here and never reach the views beneath.
 */
package com.meldevex.woban.activity;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener2 implements View.OnTouchListener {

    final ReloginDialogActivity activity;

    ConsumeTouchListener2(ReloginDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
