/*
 * Shows a list of Bitmap objects, one ImageView row each, reusing rows through a PictureHolder
 * stored in the view tag. Its context is package-visible so that PictureClickListener can reach
 * the hosting activity.
 */
package com.meldevex.woban.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.meldevex.woban.R;

import java.util.List;

public final class PictureAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List pictures;
	/**
	 * Read by PictureClickListener to check whether the host is a NewSunOrderActivity.
	 */
	Context context;
	private PictureHolder holder;
	private View.OnClickListener clickListener=new PictureClickListener(this);

	public PictureAdapter(Context c, List pciture) {
		this.context = c;
		this.pictures = pciture;
		this.inflater = LayoutInflater.from(c);
	}

	public int getCount() {
		// The list must not be null, because getCount has no guard.
		return pictures.size();
	}

	public Object getItem(int position) {
		return pictures.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_picture, null);
			holder = new PictureHolder(this, (byte) 0);
			holder.image = (ImageView) convertView.findViewById(R.id.ivPicture);
			convertView.setTag(holder);
		} else
			holder = (PictureHolder) convertView.getTag();

		// Each entry is cast to Bitmap, so the list must hold only bitmaps.
		holder.image.setImageBitmap((Bitmap) pictures.get(position));
		return convertView;
	}
}
