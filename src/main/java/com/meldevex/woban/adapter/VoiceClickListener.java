/*
 * Plays a received voice message when its bubble is clicked. The content is always treated as a
 * server path and prefixed with filedownurl. The new player reports back to the adapter, and
 * VoicePlayCompleteListener runs on TaskExecutor to refresh the row and start playback.
 */
package com.meldevex.woban.adapter;

import android.view.View;

import com.meldevex.voice.AudioPlayer;
import com.meldevex.woban.model.ChatBean;
import com.meldevex.woban.network.TaskExecutor;
import com.meldevex.woban.util.ApiPreferences;

final class VoiceClickListener implements View.OnClickListener {
	 final ChatAdapter adapter;
	 private final int position;
	  
     VoiceClickListener(ChatAdapter paramChatAdapter, int paramInt)
	  {
	    this.adapter = paramChatAdapter;
	    this.position = paramInt;
	  }

	@Override
	public void onClick(View paramView) {
		ApiPreferences apiEndpoints = ApiPreferences
				.getInstance(adapter.context);
		String baseUrl = apiEndpoints.loadApiEndpoints().filedownurl;
		// The content is read from the list by the position captured at bind time.
		String path = ((ChatBean) adapter.messages.get(this.position)).getContent();
		String url = baseUrl+path;
		
		adapter.player = new AudioPlayer(adapter.context, url, adapter, true);
		
		TaskExecutor.getInstance().execute(new VoicePlayCompleteListener(this, this.position));
	}
}
