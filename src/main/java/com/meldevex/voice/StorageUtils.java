package com.meldevex.voice;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Storage root of the voice files (voices/, voices/chat1, voices/chat2) and directory sizes.
 */
final class StorageUtils {

	/* SD 卡可用时用应用的外部目录，否则用内部目录；都没有时为 null */
	static String getStoragePath(Context context) {
		File dir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			dir = context.getExternalFilesDir(null);
		}
		if (dir == null) {
			dir = context.getFilesDir();
		}
		return dir == null ? null : dir.getAbsolutePath();
	}

	/* 目录（含子目录）下所有文件的字节数 */
	static double getDirSize(File dir) {
		double size = 0;
		File[] files = dir.listFiles();
		if (files == null) {
			return dir.length();
		}
		for (File file : files) {
			size += getDirSize(file);
		}
		return size;
	}
}
