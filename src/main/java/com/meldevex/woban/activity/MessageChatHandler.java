/*
 * Animates the recording indicator on MessageChatActivity. The what value of each message picks
 * one of six frames for recordingImage, so posting 0 to 5 steps through them in order.
 */
package com.meldevex.woban.activity;

import android.os.Handler;
import android.os.Message;

import com.meldevex.woban.R;

final class MessageChatHandler extends Handler {
	MessageChatHandler(MessageChatActivity activity) {
		super();
		this.activity = activity;

	}

	final MessageChatActivity activity;

	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			activity.recordingImage.setImageResource(R.drawable.record_animate_01);
			break;
		case 1:
			activity.recordingImage.setImageResource(R.drawable.record_animate_02);
			break;
		case 2:
			activity.recordingImage.setImageResource(R.drawable.record_animate_03);
			break;
		case 3:
			activity.recordingImage.setImageResource(R.drawable.record_animate_04);
			break;
		case 4:
			activity.recordingImage.setImageResource(R.drawable.record_animate_05);
			break;
		case 5:
			activity.recordingImage.setImageResource(R.drawable.record_animate_06);
			break;
		// 5, 6 and any other value, including negatives, all show the last frame, so out-of-range
		// values are clamped to frame six.
		case 6:
			activity.recordingImage.setImageResource(R.drawable.record_animate_06);
			break;
		default:
			activity.recordingImage.setImageResource(R.drawable.record_animate_06);
			break;
		}
	}
}
