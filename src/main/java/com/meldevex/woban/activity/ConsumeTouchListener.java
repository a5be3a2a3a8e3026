/*
 * Touch listener for NetErrorDialogActivity that returns true for every event, so each touch it
 * receives is consumed there.
 */
package com.meldevex.woban.activity;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
    final NetErrorDialogActivity activity;

    ConsumeTouchListener(NetErrorDialogActivity neterrordialogactivity) {
        activity = neterrordialogactivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        return true;
    }
}
