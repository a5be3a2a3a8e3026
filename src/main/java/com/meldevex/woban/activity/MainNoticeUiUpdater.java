/*
 * Runs on the UI thread to replace any open notice dialog with the newest announcement and record
 * its ID with ResourceUtils.saveAnnouncementId.
 */
package com.meldevex.woban.activity;

import java.util.ArrayList;

import com.meldevex.woban.model.Message2;
import com.meldevex.woban.util.ResourceUtils;

final class MainNoticeUiUpdater implements Runnable {
	MainNoticeUiUpdater(MainNoticeCallback mainnoticecallback,
			ArrayList arraylist) {
		task = mainnoticecallback;
		list = arraylist;
	}

	final MainNoticeCallback task;
	private final ArrayList list;

	public final void run() {
		if (task.activity.noticeDialog != null
				&& task.activity.noticeDialog.isShowing())
			task.activity.noticeDialog.dismiss();
		// Checked after the dismiss, so an empty list still closes an open dialog. Only element 0
		// is shown and saved.
		if (list.isEmpty())
			return;
		MainActivity.showNotice(task.activity,
				((Message2) list.get(0)).contents);
		ResourceUtils.saveAnnouncementId(
				task.activity.context,
				((Message2) list.get(0)).messageId);
	}
}
