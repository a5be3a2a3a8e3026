package com.meldevex.woban.adapter;

import com.meldevex.woban.network.TaskCallback;

/**
 * Task run by TaskExecutor after a received voice bubble is clicked: it shows the captured
 * position as playing, then calls play(false) on the adapter's player.
 */
final class VoicePlayCompleteListener implements TaskCallback {
	 final VoiceClickListener clickListener;
	 private final int postition;
	  
     VoicePlayCompleteListener(VoiceClickListener paramVoiceClickListener, int paramInt)
	  {
	    this.clickListener = paramVoiceClickListener;
	    this.postition = paramInt;
	  }

	@Override
	public void execute() {
		clickListener.adapter.refreshVoice(VoicePlayCompleteListener.this.postition, true);
		clickListener.adapter.player.play(false);
	}

}
