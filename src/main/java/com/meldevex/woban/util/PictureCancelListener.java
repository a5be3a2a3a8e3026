/*
 * Closes the picture dialog last opened by PictureSelectUtil.showPictureDialog.
 */
package com.meldevex.woban.util;

import android.view.View;

/**
 * 图片选择对话框的取消事件监听
 */
final class PictureCancelListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		PictureSelectUtil.dialog.dismiss();
	}

}
