/*
 * Full-screen viewer for a single image. The image can be a bitmap left in ObjectCache under
 * "mBitmap", a local file path or a server URL from the Intent; tapping it hands over to
 * PictureShowFinishListener.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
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
		// The cached bitmap is drawn first; a local file or server image set below replaces it in
		// the same ImageView.
		cachedBitmap = (Bitmap) ObjectCache.getInstance()
				.take("mBitmap");

		Intent currentIntent = getIntent();
		// localUrl wins when both extras exist and serverUrl is read only without it, so at most
		// one of the two loading branches below runs.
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
			// Decodes at half width and half height, a quarter of the pixels: a 4000x3000 photo
			// loads as 2000x1500. If decoding fails, the null result clears the view.
			opts.inSampleSize = 2;
			Bitmap bitMap = BitmapFactory.decodeFile(localUrl, opts);
			imageView.setImageBitmap(bitMap);
		}
		if (!serverUrl.equals("")) {
			DisplayImageOptions defaultOptions;
			// 初始化图片下载
			DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
			builder.showImageOnLoading(R.drawable.ic_loading_rect);
			builder.showImageForEmptyUri(R.drawable.ic_loading_rect);
			builder.showImageOnFail(R.drawable.ic_loading_rect);
			builder.cacheInMemory(true);
			builder.cacheOnDisk(true);
			builder.considerExifParams(true);
			builder.bitmapConfig(Bitmap.Config.ARGB_8888);
			defaultOptions = builder.build();
			ImageLoader.getInstance().displayImage(serverUrl,
					imageView, defaultOptions);
		}
		imageView.setOnClickListener(new PictureShowFinishListener(this));

	}
}
