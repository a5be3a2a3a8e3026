/*
 * When the content, fee or price input is touched, posts EditTouchRunnable to the UI thread to
 * settle any recording in progress.
 */
package com.meldevex.woban.activity;

import android.view.MotionEvent;
import android.view.View;

import com.meldevex.woban.R;

final class EditTouchListener implements View.OnTouchListener {
    final NewDemandActivity activity;

    EditTouchListener(NewDemandActivity demandactivity) {
        activity = demandactivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        if (view.getId() == R.id.etContent
                || view.getId() == R.id.etFee
                || view.getId() == R.id.llInputPrice) {
            activity.runOnUiThread(new EditTouchRunnable(
                    this));
        }
        // Returning false leaves the touch unconsumed, so the view still handles it as usual.
        return false;
    }
}
