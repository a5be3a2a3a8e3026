/*
 * Stage events from AudioPlayer; onError(false, …, 0) also reports normal completion.
 */
package com.meldevex.voice;

public interface PlaybackCallback {

	void onDownloadStart();
	
	void onDownloadEnd();
	
	void onPlayStart();
	
	void onPlayEnd();
	
	void onError(boolean isError, String s, int code);
	
}
