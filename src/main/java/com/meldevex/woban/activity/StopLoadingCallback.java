package com.meldevex.woban.activity;

final class StopLoadingCallback implements com.meldevex.woban.network.TaskCallback {
	final DemandDetailActivity activity;

	StopLoadingCallback(DemandDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void execute() {
		// Clears the voice player's playing flag when this callback runs.
		activity.voicePlayer.setPlaying(false);
	}

}
