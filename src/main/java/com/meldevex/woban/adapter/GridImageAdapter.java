package com.meldevex.woban.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;
import com.meldevex.woban.R;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of image paths, each shown after the baseUrl prefix.
 */
public final class GridImageAdapter extends BaseAdapter {
	private Context context;
	private List images;
	private d_2 options;

	public GridImageAdapter(Context context, List images) {
		this.context = context;
		this.images = images;
		e_2 builder = new e_2();
		builder.a = R.drawable.ic_loading_rect;
		builder.b = R.drawable.ic_loading_rect;
		builder.c = R.drawable.ic_loading_rect;
		builder.h = true;
		builder.i = true;
		builder.m = true;
		options = builder.a(Bitmap.Config.ARGB_8888).a();
	}

	@Override
	public int getCount() {
		// A null list becomes an empty one on first count. The list asks for the count before any
		// position, so the grid stays empty.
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
		// Null entries are skipped, and nothing is requested for that cell.
		if (url != null) {
			f_2 imageLoader = f_2.a();

			ApiPreferences apiEndpoints = ApiPreferences.getInstance(context);
			String baseUrl = apiEndpoints.loadApiEndpoints().filedownurl;
			// Plain concatenation with no separator added, e.g. path "/a.jpg" becomes baseUrl +
			// "/a.jpg".
			url = baseUrl + url;
			imageLoader.a(url, holder.image, options);
		}
		return convertView;
	}
}
