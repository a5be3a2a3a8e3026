/*
 * Plays one voice clip, from a local file or a remote address, and reports each stage to a
 * PlaybackCallback. For a remote source, play() first looks for a cached copy in voices/chat1 or
 * voices/chat2. Without one, it downloads the clip to a path from VoiceManager on the calling
 * thread, so play() blocks until the download ends. startPlayback() then resets the MediaPlayer
 * that all AudioPlayer instances share and starts it. stop() marks the instance stopped, and the
 * next play() replaces the progress timer before going on.
 */
package com.meldevex.voice;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.File;
import java.util.Timer;

public final class AudioPlayer {

	// 播放对象
	MediaPlayer player;
	Context 					context;
	// 播放完毕的监听
	private MediaPlayer.OnCompletionListener completionListener;
	// 回调接口					
	PlaybackCallback listener;
	
	/**
	 * 调度控制
	 */
	Timer 					timer;
	/* 是否需要跟踪播放进度 */
	boolean 					trackProgress,
								progressScheduled 			= false;
	
	/* 播放状态
	 * 0: 空闲
	 * 1: 准备
	 * 2: 文件下载开始
	 * 3: 文件下载结束
	 * 4: 播放开始
	 * 5: 播放结束
	 * 6: 错误或已停止
	 */
	int state 									= 0;

	/* 源文件地址 */
	private String 				source;
	
	/**
	 * Checked before the download and before playback, so a stop() that arrives while play() runs
	 * keeps playback from starting.
	 */
	private boolean 			stopped;

	public AudioPlayer(Context context, String source,
			PlaybackCallback listener, boolean trackProgress) {
		completionListener = new PlaybackCompletionListener(this);
		this.context = context;
		this.source = source;
		this.listener = listener;
		player = VoiceManager.getInstance().getPlayer();
		this.trackProgress = trackProgress;
		if (trackProgress) {
			timer = new Timer();
		}
	}

	public AudioPlayer(Context context, String source,
			PlaybackCallback listener) {
		this(context, source, listener, false);
	}

	public final void play(boolean local) {
		// A cancelled java.util.Timer cannot schedule again, so after stop() the old timer is
		// dropped and a new one is made if progress is tracked.
		if (stopped) {
			if (timer != null) {
				try {
					timer.cancel();
				} catch (Exception e) {
					e.printStackTrace();
				}

				timer = null;
			}

			if (trackProgress) {
				timer = new Timer();
			}
			stopped = false;
		}
		// States 1 to 3 mean a run is still preparing or downloading, so a repeated call then does
		// nothing; from 0 or 4 to 6 it starts over.
		if (state <= 0 || state > 3) {
			if (listener != null) {
				state = 1;
			}
			if (TextUtils.isEmpty(source)) {
				reportError("无效的地址", 1);
			} else if (local) {
				File localFile = new File(source);
				if (localFile.exists() && localFile.isFile()) {
					startPlayback(localFile.getAbsolutePath());
				} else {
					reportError("无效的地址", 1);
				}
			} else {
				VoiceManager.getInstance();
				// 查找已缓存的文件，并清理未完成的临时下载文件
				String dir = StorageUtils.getStoragePath(context);
				File cachedFile;
				if (!TextUtils.isEmpty(dir)) {
					// Keeps the text after the last '/', so ".../voice/abc.amr" becomes "abc.amr",
					// the same name getCachePath uses.
					String fileName = source.substring(source.lastIndexOf('/') + 1);
					cachedFile = new File(dir + "/voices/chat1/" + fileName);
					File tmpFile1 = new File(dir + "/voices/chat1/" + fileName + ".tmp");
					File cachedFile2 = new File(dir + "/voices/chat2/" + fileName);
					File tmpFile2 = new File(dir + "/voices/chat2/" + fileName + ".tmp");
					// If both folders hold the file, the chat2 copy is used; leftover .tmp files
					// are partial downloads and are removed.
					if (!cachedFile.exists() || !cachedFile.isFile()) {
						cachedFile = null;
					}
					if (tmpFile1.exists()) {
						tmpFile1.delete();
					}
					if (cachedFile2.exists() && cachedFile2.isFile()) {
						cachedFile = cachedFile2;
					}
					if (tmpFile2.exists()) {
						tmpFile2.delete();
					}
				} else {
					cachedFile = null;
				}

				if (cachedFile != null) {
					startPlayback(cachedFile.getAbsolutePath());
				} else {
					// May rotate the cache folders; returns null when there is no storage
					// directory.
					String path = VoiceManager.getInstance().getCachePath(context,
							source);

					if (TextUtils.isEmpty(path)) {
						reportError("SD卡访问错误,请确认SD卡是否可用", 2);
					} else if (!stopped) {
						if (listener != null) {
							state = 2;
							listener.onDownloadStart();
						}

						VoiceManager.getInstance();
						// Writes to path only after the whole stream has been saved under a .tmp
						// name.
						boolean succ = VoiceManager.download(source, path);
						if (listener != null) {
							state = 3;
							listener.onDownloadEnd();
						}
						if (succ) {
							startPlayback(path);
						} else {
							reportError("文件下载失败", 3);
						}
					}
				}
			}
		}
	}

	public final void stop() {
		switch (state) {
		case 4:
			if (player != null && player.isPlaying()) {
				player.stop();
			}
			break;

		case 0:
		case 6:
		default:
			break;
		}
		stopped = true;
		state = 6;
		progressScheduled = false;
	}

	private void startPlayback(String path) {
		if (!stopped) {
			// A busy shared player, possibly started by another instance, is only stopped here and
			// reported with code 6; the new file is not started.
			if (player != null && player.isPlaying()) {
				player.stop();
				if (listener != null) {
					state = 5;
					listener.onPlayEnd();
					reportError("正在播放中,停止播放", 6);
				}
			} else {
				if (listener != null) {
					state = 4;
					listener.onPlayStart();
				}
				if (TextUtils.isEmpty(path)) {
					if (listener != null) {
						state = 5;
						listener.onPlayEnd();
						reportError("文件路径错误", 4);
					}
				} else {
					if (player == null) {
						player = VoiceManager.getInstance().getPlayer();
					}
					if (player.isPlaying()) {
						player.stop();
					}

					try {
						// The shared player may still hold an earlier source, so reset() must come
						// before setDataSource(); prepare() is synchronous.
						player.reset();
						player.setDataSource(path);
						player.prepare();
						player.setOnCompletionListener(completionListener);
						player.start();
						if (trackProgress && !progressScheduled && timer != null) {
							progressScheduled = true;
							// First run after 500 ms, then every 500 ms until the task cancels the
							// timer.
							timer.schedule(new ProgressTask(this), 500L, 500L);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (listener != null) {
							state = 5;
							listener.onPlayEnd();
							reportError("文件播放失败", 5);
						}
					}
				}
			}
		}
	}

	/**
	 * Sets state 6 even without a listener, which allows play() to run again.
	 */
	private void reportError(String s, int code) {
		state = 6;
		if (listener != null) {
			listener.onError(true, s, code);
		}
	}

}
