/*
 * Relays voice-player playback events to the detail screen and posts each one through
 * runOnUiThread, so that every view change runs on the UI thread. Download start and end turn the
 * play row off and on, play start and end drive the playing animation, and errors may show a
 * toast.
 */
package com.meldevex.woban.activity;

import com.meldevex.voice.PlaybackCallback;

final class AnimationStateCallback implements PlaybackCallback {
	final DemandDetailActivity activity;

	AnimationStateCallback(DemandDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(boolean booleanVal, String msg, int errorType) {
		// An error is passed on only when the first flag is true. ErrorToastTask then uses the
		// error type to decide whether a toast appears.
		if (booleanVal) {
			activity.runOnUiThread(new ErrorToastTask(this, errorType, msg));
		}
	}

	@Override
	public final void onPlayEnd() {
		activity.runOnUiThread(new StopAnimationTask(this));
	}

	@Override
	public final void onPlayStart() {
		activity.runOnUiThread(new StartAnimationTask(this));
	}

	@Override
	public final void onDownloadEnd() {
		activity.runOnUiThread(new EnableButtonTask(this));
	}

	@Override
	public final void onDownloadStart() {
		activity.runOnUiThread(new DisableButtonTask(this));
	}

}
