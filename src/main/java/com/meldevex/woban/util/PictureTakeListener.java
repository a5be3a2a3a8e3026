/*
 * Click handler that launches the camera, which records a new photo path, then dismisses the
 * shared dialog held in PictureSelectUtil.
 */
package com.meldevex.woban.util;

import android.content.Context;
import android.view.View;

/**
 * 拍照事件监听
 */
final class PictureTakeListener implements View.OnClickListener {

	private final Context context;

	PictureTakeListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		PictureSelectUtil.openCamera(context);
		PictureSelectUtil.dialog.dismiss(); // 关闭Dialog
	}

}
