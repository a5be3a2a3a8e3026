/*
 * Process-wide singleton that holds the one MediaPlayer shared by every AudioPlayer, and that
 * manages the voice cache on storage. Downloads go to voices/chat1 until that folder reaches 10
 * MiB, then to voices/chat2. When chat2 is full too, chat1 is deleted and chat2 is renamed to
 * chat1, which drops the older half of the cache. download() writes to a .tmp file and renames it
 * on success, which is why AudioPlayer deletes stray .tmp files.
 */
package com.meldevex.voice;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import com.meldevex.woban.util.FileUtils2;

public final class VoiceManager {

	/* instance */
	private static VoiceManager instance = null;

	public static VoiceManager getInstance() {
		if (instance == null) {
			instance = new VoiceManager();
		}

		return instance;
	}

	private VoiceManager() {}

	public final synchronized String getCachePath(Context context, String source) {
		if (TextUtils.isEmpty(source))
			return null;
		
		// Uses the same name extraction as AudioPlayer, so a later cache lookup finds the
		// downloaded file.
		String fileName = source.substring(source.lastIndexOf('/') + 1);

		return resolveVoicePath(context, fileName);
	}


	/* 路径及目录定义：chat1 未满 10MB 时使用 chat1，否则使用 chat2；
	 * chat2 也满时删除 chat1，并将 chat2 改作 chat1 */
	private synchronized String resolveVoicePath(Context context, String fileName) {
		String path = null;

		String dir = StorageUtils.getStoragePath(context);

		if (!TextUtils.isEmpty(dir)) {

			if (hasDirectory(context,"/voices/chat1/")) {
				try {
					File tDir = new File(dir + "/voices/chat1/");
					// The limit works out to 10 × 1024 × 1024 = 10485760 of getDirSize's units.
					double size = StorageUtils.getDirSize(tDir);
					double msize = 1024 * 1024;
					if(size/msize < 10.0)
						return dir + "/voices/chat1/" + fileName;
				} catch (Exception e) {
					// When the size check throws, control falls through to the chat2 logic rather
					// than using chat1.
					e.printStackTrace();
				}
				if (hasDirectory(context,"/voices/chat2/")) {
					try {
						File tmpFile = new File(dir + "/voices/chat2/");
						double size = StorageUtils.getDirSize(tmpFile);
						double msize = 1024 * 1024;
						if(size/msize < 10.0)
							path = dir + "/voices/chat2/" + fileName;
						else
						{
							// Rotation step: chat2 becomes chat1, and an empty chat2 is created to
							// take the new file.
							FileUtils2.deleteDirectory(dir + "/voices/chat1/");
							tmpFile.renameTo(new File(dir + "/voices/chat1/"));
							new File(dir + "/voices/chat2/").mkdirs();
							path = dir + "/voices/chat2/" + fileName;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				else
				{
					// chat1 is full and chat2 does not exist yet.
					new File(dir + "/voices/chat2/").mkdirs();
					path = dir + "/voices/chat2/" + fileName;
				}
			} else {
				new File(dir + "/voices/chat1/").mkdirs();
				path = dir + "/voices/chat1/" + fileName;
			}
		}

		// Null when there is no storage directory, or when the chat2 branch threw before it set a
		// path.
		return path;
	}

	/* 录音文件路径 */
	public static String getRecorderPath(Context context) {
		String recorderPath = null;
		try {
			String dir = StorageUtils.getStoragePath(context);

			if (!TextUtils.isEmpty(dir)) {
				File file = new File(dir + "/voices/");
	
				if (!file.exists()) {
					file.mkdirs();
				}
	
				recorderPath = dir + "/voices/recorder.amr";
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// Null when storage is unavailable or creating the folder threw.
		return recorderPath;
	}

	private static boolean hasDirectory(Context context, String dir) {
		String absolutePath = StorageUtils.getStoragePath(context);

		if (!TextUtils.isEmpty(absolutePath)) {
			File file = new File(absolutePath + dir);

			if (file != null && file.exists() && file.isDirectory()) {
				return true;
			}
		}

		return false;
	}

	/* 下载文件 */
	public static boolean download(String remote, String local) {
		InputStream in = null;
		FileOutputStream out = null;

		try {

			in = new URL(remote).openStream();

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		// Data goes to local + ".tmp" first, so a file with the final name exists only once the
		// stream has been fully read.
		String tempFile = local + ".tmp";
		File f = null;

		try {
			f = new File(tempFile);
			if (!f.exists()) {
				f.createNewFile();
			}

			out = new FileOutputStream(f);

			byte[] buffer = new byte[1024];

			int len = 0;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}

			// Removing the trailing ".tmp" gives back exactly the requested local path.
			f.renameTo(new File(tempFile.substring(0, tempFile.lastIndexOf(".tmp"))));
		} catch (Exception e) {
			e.printStackTrace();
			// On any read or write failure the partial temporary file is removed and false is
			// returned.
			if (f != null) {
				try {
					f.delete();
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}

			return false;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return true;
	}

	/**
	 * 播放对象
	 */
	private MediaPlayer 		player;

	public final MediaPlayer getPlayer() {
		if (player == null) {
			player = new MediaPlayer();
		}

		return player;
	}

	public final void release() {
		// The player is released and dropped only if it is playing at that moment; otherwise
		// getPlayer() keeps returning the same instance.
		if (player != null && player.isPlaying()) {
			player.stop();
			player.release();
			player = null;
		}
	}
}
