/*
 * Plays an own voice message when its bubble is clicked. Content starting with "/file" is prefixed
 * with filedownurl and sets the adapter's playing flag to false; any other content is used as a
 * path as it is and sets it to true. The new AudioPlayer reports back to the adapter, and
 * VoiceBubbleCompleteListener runs on TaskExecutor to refresh the row and start playback.
 */
package com.meldevex.woban.adapter;

import android.util.Log;
import android.view.View;

import com.meldevex.voice.AudioPlayer;
import com.meldevex.woban.model.ChatBean;
import com.meldevex.woban.network.TaskExecutor;
import com.meldevex.woban.util.ApiPreferences;

final class VoiceBubbleClickListener implements View.OnClickListener {
	
	 final ChatAdapter adapter;
	 private final ChatBean message;
	 private final int position;
	 
     VoiceBubbleClickListener(ChatAdapter paramChatAdapter,ChatBean mMessage, int paramInt)
     {
    	this.adapter = paramChatAdapter;
    	this.message = mMessage;
 	    this.position = paramInt;
 	  }

	@Override
	public void onClick(View paramView) {
		try {
			ApiPreferences apiEndpoints;
			String baseUrl ;
			String path;
			
			if (message.getContent().startsWith("/file")) {
				 apiEndpoints = ApiPreferences.getInstance(adapter.context);
				 baseUrl = apiEndpoints.loadApiEndpoints().filedownurl;
				 // The path is read again from the adapter's list by the captured position, while
				 // the "/file" test above used the captured message.
				 path = baseUrl + ((ChatBean) adapter.messages.get(position)).getContent();
				 adapter.playing = false;
			} else {
				path = message.getContent();
				adapter.playing = true;
			}
			adapter.player = new AudioPlayer(adapter.context, path, adapter, true);
			TaskExecutor.getInstance().execute(new VoiceBubbleCompleteListener(this, position));
		} catch (Exception e) {
			Log.e("VoiceBubbleClickListener", "Failed to play voice message", e);
		}
		
	}
}
