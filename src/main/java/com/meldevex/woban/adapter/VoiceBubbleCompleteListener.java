package com.meldevex.woban.adapter;

import com.meldevex.woban.network.TaskCallback;

/**
 * Task run by TaskExecutor after an own voice bubble is clicked: it asks the adapter to show the
 * captured position as playing, then calls play on the adapter's player with the adapter's playing
 * flag.
 */
final class VoiceBubbleCompleteListener implements TaskCallback {
	
	 final VoiceBubbleClickListener clickListener;
	 private final int position;
	 
     VoiceBubbleCompleteListener(VoiceBubbleClickListener paramVoiceBubbleClickListener,int paramInt)
     {
    	this.clickListener = paramVoiceBubbleClickListener;
 	    this.position = paramInt;
 	  }

	@Override
	public void execute() {
		// The refresh is requested before play starts.
		clickListener.adapter.refreshVoice(VoiceBubbleCompleteListener.this.position, true);
		clickListener.adapter.player.play(clickListener.adapter.playing);
	}
}
