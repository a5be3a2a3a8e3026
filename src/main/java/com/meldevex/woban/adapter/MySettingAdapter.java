/*
 * Shows DemandType entries as rows with a name and an image loaded by ImageLoader. The image
 * options are built once in the constructor, but the list and the layout inflater both arrive in
 * setSettings. setSettings must therefore run before the list view asks for a count or a row. Rows
 * are recycled through a MySettingViewHolder kept as the view's tag.
 */
package com.meldevex.woban.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldevex.woban.R;
import com.meldevex.woban.model.DemandType;

import java.util.List;

public final class MySettingAdapter extends BaseAdapter {

	private List settings;
	private LayoutInflater inflater;

	private Context context;

	private DisplayImageOptions options;

	public MySettingAdapter(Context context) {
		this.context = context;
		// Uses the same placeholder for loading, an empty URI and failure; images are cached in
		// memory and on disk, EXIF orientation is applied, and bitmaps are decoded as ARGB_8888.
		final DisplayImageOptions.Builder build = new DisplayImageOptions.Builder();
		build.showImageOnLoading(R.drawable.ic_loading_rect);
		build.showImageForEmptyUri(R.drawable.ic_loading_rect);
		build.showImageOnFail(R.drawable.ic_loading_rect);

		build.cacheInMemory(true);
		build.cacheOnDisk(true);
		build.considerExifParams(true);
		this.options = build.bitmapConfig(Bitmap.Config.ARGB_8888).build();
	}

	public final void setSettings(List settings) {
		this.settings = settings;
		// The inflater is fetched here rather than in the constructor, so getView depends on this
		// call having run.
		inflater = ((LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	public final int getCount() {
		// There is no null check, so settings must already be set when this is called.
		return settings.size();
	}

	public final Object getItem(int pos) {
		return settings.get(pos);
	}

	public final long getItemId(int pos) {
		return pos;
	}

	public final View getView(int pos, View convertView, ViewGroup parent) {
		MySettingViewHolder holder;
		if (convertView == null) {
			// Inflated with no parent view.
			convertView = this.inflater.inflate(R.layout.item_my_setting, null);
			holder = new MySettingViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.service_text);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.image_fuwu);

			convertView.setTag(holder);
		} else {
			holder = (MySettingViewHolder) convertView.getTag();
		}
		final DemandType service = (DemandType) settings.get(pos);
		// Null entries are skipped and the row is returned without new content.
		if (service != null) {
			holder.nameView.setText(service.getDemandName());
			ImageLoader.getInstance().displayImage(service.getDemandImg(), holder.imageView,
					options);
		}
		return convertView;
	}
}
