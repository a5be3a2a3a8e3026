package com.meldevex.woban.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;
import com.meldevex.woban.R;
import com.meldevex.woban.util.ObjectCache;

/**
 * 对图像预览的查看页面
 * 
 */
public class PictureShowActivity extends BaseActivityWithoutFragment {
	private ImageView imageView;
	private Bitmap cachedBitmap;
	private String localUrl = "";
	private String serverUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture_show);
		pendingFlag = false;
		// A cached bitmap is shown first; a local file or server URL handled below replaces it.
		cachedBitmap = (Bitmap) ObjectCache.getInstance()
				.take("mBitmap");

		Intent currentIntent = getIntent();
		// localUrl wins: when both extras exist, serverUrl stays "" and is ignored.
		if (currentIntent != null
				&& currentIntent.hasExtra("localUrl")) {
			localUrl = currentIntent
					.getStringExtra("localUrl");
		} else if (currentIntent != null
				&& currentIntent
						.hasExtra("serverUrl")) {
			serverUrl = currentIntent
					.getStringExtra("serverUrl");
		}
		imageView = (ImageView) findViewById(R.id.mImageView);

		if (cachedBitmap != null) {
			imageView.setImageBitmap(cachedBitmap);
		}
		if (!localUrl.equals("")) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// Decodes at half width and height, a quarter of the pixels: 4000x3000 becomes
			// 2000x1500. A failed decode yields null, which clears the image.
			opts.inSampleSize = 2;
			Bitmap bitMap = BitmapFactory.decodeFile(localUrl, opts);
			imageView.setImageBitmap(bitMap);
		}
		if (!serverUrl.equals("")) {
			d_2 defaultOptions;
			// 初始化图片下载
			e_2 builder = new e_2();
			builder.a = R.drawable.ic_loading_rect;
			builder.b = R.drawable.ic_loading_rect;
			builder.c = R.drawable.ic_loading_rect;
			builder.h = true;
			builder.i = true;
			builder.m = true;
			builder.a(Bitmap.Config.ARGB_8888);
			defaultOptions = builder.a();
			f_2.a().a(serverUrl,
					imageView, defaultOptions);
		}
		imageView.setOnClickListener(new PictureShowFinishListener(this));

	}
}
