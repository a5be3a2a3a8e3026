/*
 * Drives press-and-hold voice recording on ChangInformationActivity. A press shows the recording
 * layout and animation and stops any playback. It then starts a new recording with the second
 * counter at zero and posts delayedTask to the handler. Lifting, cancelling or leaving the view
 * hands off to onRecordFinished.
 */
package com.meldevex.woban.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;

final class ChangeInfoTouchListener implements View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.voiceRecordLayout.setVisibility(View.VISIBLE);
                AnimationDrawable anim = (AnimationDrawable) activity.recordingIcon.getDrawable();
                anim.setOneShot(false);
                // Stopping a running animation first makes start() replay it from its first frame
                // on each press.
                if (anim.isRunning())
                    anim.stop();
                anim.start();
                if (activity.player.isPlaying())
                    activity.player.stop();
                ChangInformationActivity.newRecordPath(activity);
                ChangInformationActivity.startRecording(activity);
                activity.recordSeconds = 0;
                ChangInformationActivity.setRecording(activity);
                activity.showWwwText.setVisibility(View.VISIBLE);
                activity.handler.post(activity.delayedTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                activity.onRecordFinished();
                break;
        }
        // Returning true for ACTION_DOWN is what keeps the later UP and CANCEL events of the same
        // gesture coming to this listener.
        return true;
    }

    private final ChangInformationActivity activity;

    private ChangeInfoTouchListener(final ChangInformationActivity activity) {
        this.activity = activity;
    }

    // Used by ChangInformationActivity; the extra argument is ignored.
    ChangeInfoTouchListener(final ChangInformationActivity activity, byte marker) {
        this(activity);
    }
}
