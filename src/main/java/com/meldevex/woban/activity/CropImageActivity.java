/*
 * Displays the Bitmap passed under the "image" intent extra in an ImageView.
 */
package com.meldevex.woban.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.meldevex.woban.R;

public class CropImageActivity extends BaseActivityWithoutFragment {
	private ImageView cropImageView;

	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.crop_image_layout);
		cropImageView = ((ImageView) findViewById(R.id.iv_crop_image));
		Object object = getIntent().getExtras().getParcelable("image");
		// When the extra is absent, the cast is skipped and the image view stays empty.
		if (object!=null) {
			Bitmap bm = (Bitmap)object;
			this.cropImageView.setImageBitmap(bm);
		}
	}
}
