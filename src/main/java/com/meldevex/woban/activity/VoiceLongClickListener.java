/*
 * A long press on rlVoicePlay shows the delete button and returns true to consume the press. Other
 * views return false, so their long press is not consumed.
 */
package com.meldevex.woban.activity;

import android.view.View;

import com.meldevex.woban.R;

final class VoiceLongClickListener implements View.OnLongClickListener {
    final NewDemandActivity activity;

    VoiceLongClickListener(NewDemandActivity demandactivity) {
        activity = demandactivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean flag = false;
        if (view.getId() == R.id.rlVoicePlay) {
            activity.voiceDeleteButton.setVisibility(View.VISIBLE);
            flag = true;
        }
        return flag;
    }
}
