/*
 * Hides the upload overlay and progress bar on the FreeManApply screen. FreeManApplyUploadCallback
 * posts it to the UI thread whether or not the upload succeeded.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class FreeManApplyUiUpdater implements Runnable {
	FreeManApplyUiUpdater(FreeManApplyUploadCallback freemanapplyuploadcallback) {
		uploadCallback = freemanapplyuploadcallback;
	}

	final FreeManApplyUploadCallback uploadCallback;

	public final void run() {
		uploadCallback.activity.uploadingView.setVisibility(View.GONE);
		uploadCallback.activity.progressBar.setVisibility(View.GONE);
	}
}
