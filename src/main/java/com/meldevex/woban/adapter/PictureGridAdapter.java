/*
 * Lays out Bitmap pictures in a grid of at most nine. While fewer than nine are present, an extra
 * trailing cell shows an add icon. The add cell uses PictureGridAddClickListener, and picture
 * cells use PictureGridPictureClickListener with the picture's index stored as the ImageView tag.
 * Cells are reused through a PictureGridHolder in the view tag.
 */
package com.meldevex.woban.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.meldevex.woban.R;

import java.util.List;

public final class PictureGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List pictures;
	/**
	 * Package-visible so the click listeners can reach the host activity.
	 */
	Context context;
	private PictureGridHolder holder;
	private View.OnClickListener addClickListener = new PictureGridAddClickListener(this);
	private View.OnClickListener pictureClickListener = new PictureGridPictureClickListener(this);

	public PictureGridAdapter(Context c, List pciture) {
		this.context = c;
		this.pictures = pciture;
		this.inflater = LayoutInflater.from(c);
	}

	// One extra cell for the add button while fewer than 9 pictures are present
	public int getCount() {
		// Example: 3 pictures give 4 cells, and 9 pictures give 9 cells.
		return (pictures.size() < 9) ? pictures.size() + 1 : pictures.size();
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
			holder = new PictureGridHolder(this, (byte) 0);
			holder.image = (ImageView) convertView.findViewById(R.id.ivPicture);
			convertView.setTag(holder);
		} else
			holder = (PictureGridHolder) convertView.getTag();

		// The cell right after the last picture becomes the add button; with 3 pictures, that is
		// position 3.
		if (position == pictures.size() && pictures.size() < 9) {
			holder.image.setVisibility(View.VISIBLE);
			// The add icon is decoded from resources each time that cell is bound.
			holder.image.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.item_book_add));
			holder.image.setOnClickListener(addClickListener);
		} else if (position < pictures.size() && pictures.size() < 10) {
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setImageBitmap((Bitmap) pictures.get(position));
            holder.image.setOnClickListener(pictureClickListener);
            // The tag gives the picture click listener the index of the tapped picture.
            holder.image.setTag(position);
        }

		return convertView;
	}
}
