/*
 * Shows a grid of server image paths, prefixing each with filedownurl and loading it through the
 * shared ImageLoader with display options built once in the constructor. Recycled cells keep their
 * GridImageViewHolder in the view tag.
 */
package com.meldevex.woban.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldevex.woban.R;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public final class GridImageAdapter extends BaseAdapter {
	private Context context;
	private List images;
	private DisplayImageOptions options;

	public GridImageAdapter(Context context, List images) {
		this.context = context;
		this.images = images;
		// The same placeholder is shown while loading, for an empty URI and on failure; images are
		// cached in memory and on disk, EXIF orientation is applied, and ARGB_8888 keeps full
		// color depth.
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageOnLoading(R.drawable.ic_loading_rect);
		builder.showImageForEmptyUri(R.drawable.ic_loading_rect);
		builder.showImageOnFail(R.drawable.ic_loading_rect);
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		builder.considerExifParams(true);
		options = builder.bitmapConfig(Bitmap.Config.ARGB_8888).build();
	}

	@Override
	public int getCount() {
		// A null list is replaced with an empty one, so the grid shows 0 cells instead of failing.
		if (images == null)
			images = new ArrayList();
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridImageViewHolder holder;
		if (null == convertView) {
			holder = new GridImageViewHolder();
			convertView = View.inflate(context, R.layout.item_grid_images, null);
			holder.image = (RoundedImageView) convertView
					.findViewById(R.id.roundedImgageView);
			convertView.setTag(holder);
		} else {
			holder = (GridImageViewHolder) convertView.getTag();
		}
		String url = (String) images.get(position);
		// A null entry loads nothing, so a recycled cell keeps whatever image it showed before.
		if (url != null) {
			ImageLoader imageLoader = ImageLoader.getInstance();

			ApiPreferences apiEndpoints = ApiPreferences.getInstance(context);
			String baseUrl = apiEndpoints.loadApiEndpoints().filedownurl;
			url = baseUrl + url;
			imageLoader.displayImage(url, holder.image, options);
		}
		return convertView;
	}
}
