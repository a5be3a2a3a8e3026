/*
 * Holds one app-wide MediaPlayer slot, and stops and then frees a MediaRecorder.
 */
package com.meldevex.woban.util;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

public final class AudioPlayerHolder {
    public static MediaPlayer mediaPlayer = null;

    public static void releaseRecorder(MediaRecorder recorder) {
        if (recorder != null) {
            try {
                // release runs in finally, so it still happens when stop throws, and that
                // exception still propagates.
                recorder.stop();
            } finally {
                recorder.release();
            }
        }
    }
}
