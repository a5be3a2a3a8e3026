/*
 * Click handler that launches the gallery picker for its Activity context, then dismisses the
 * shared dialog held in PictureSelectUtil.
 */
package com.meldevex.woban.util;

import android.content.Context;
import android.view.View;

/**
 * 从相册选取照片事件监听
 */
final class PictureGalleryListener implements View.OnClickListener {

	private final Context context;

	PictureGalleryListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		PictureSelectUtil.openGallery(context);
		PictureSelectUtil.dialog.dismiss(); // 关闭Dialog
	}

}
