package com.meldevex.woban.activity;

final class StopLoadingCallback implements com.meldevex.woban.network.TaskCallback {
	final DemandDetailActivity activity;

	StopLoadingCallback(DemandDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void execute() {
		// Plays the voice from its URL; a download runs on this background thread.
		activity.voicePlayer.play(false);
	}

}
