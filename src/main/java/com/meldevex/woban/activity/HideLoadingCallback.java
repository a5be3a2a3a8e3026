/*
 * Background task step that starts the demand's voice playback by calling play(false) on
 * DemandDetailActivity's voicePlayer.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.network.TaskCallback;

final class HideLoadingCallback implements TaskCallback {
    final DemandDetailActivity activity;

    HideLoadingCallback(final DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute() {
        activity.voicePlayer.play(false);
    }
}
