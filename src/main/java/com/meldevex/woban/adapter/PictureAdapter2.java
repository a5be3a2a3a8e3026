package com.meldevex.woban.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldevex.woban.R;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.PictureSelectUtil;

import java.util.List;

public final class PictureAdapter2 extends BaseAdapter {

	private List pictures;

	private LayoutInflater inflater;

	private Context context;

	private DisplayImageOptions options;
	/**
	 * Status set by setUploadStatus; 0 means no cell shows the overlay.
	 */
	private int uploadStatus = 0;
	/**
	 * Index of the cell that shows the overlay; -1 matches no cell.
	 */
	private int uploadingIndex = -1;

	public PictureAdapter2(Context context) {
		this.context = context;
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageOnLoading(R.drawable.ic_loading_rect);
		builder.showImageForEmptyUri(R.drawable.ic_loading_rect);
		// The same placeholder is used while loading, for an empty URI and on failure, with memory
		// and disk caching and EXIF orientation.
		builder.showImageOnFail(R.drawable.ic_loading_rect);
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		builder.considerExifParams(true);
		options = builder.bitmapConfig(Bitmap.Config.ARGB_8888).build();
	}

	/**
	 * Both the list and the inflater are set here, so getCount and getView need this call first.
	 */
	public void setPictures(List pictures) {
		this.pictures = pictures;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setUploadStatus(int status, int uploadingIndex) {
		this.uploadStatus = status;
		this.uploadingIndex = uploadingIndex;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// One more than the list size for the trailing add cell; 3 pictures give 4 cells, with
		// index 3 the add cell.
		return pictures.size() + 1;
	}

	@Override
	public Object getItem(int i) {
		return pictures.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		PictureViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.item_picture, null);
			holder = new PictureViewHolder(this, (byte) 0);
			holder.thumbnail = (ImageView) view.findViewById(R.id.ivPicture);
			holder.failLabel = (TextView) view.findViewById(R.id.textView_fail);
			holder.uploadingLayout = (RelativeLayout) view
					.findViewById(R.id.uploading);
			holder.progressBar = (ProgressBar) view
					.findViewById(R.id.progressBar1);

			view.setTag(holder);
		} else {
			holder = (PictureViewHolder) view.getTag();
		}
		String testString="index"+String.valueOf(i)+"---list.size()"+String.valueOf(pictures.size());
		
		// The add cell hides the upload overlay, since a recycled row may have shown it.
		if (i == pictures.size()) {
			holder.thumbnail.setImageResource(R.drawable.item_book_add);	
			holder.uploadingLayout.setVisibility(View.GONE);
		} else {

			String path = (String) pictures.get(i);
			if (path != null) {
				if (path.startsWith("file://")) {
					Bitmap bitmp =PictureSelectUtil.decodeBitmap(path.replace("file://", ""));
					holder.thumbnail .setImageBitmap(bitmp);
				} else {
					ApiPreferences apiEndpoints = ApiPreferences
							.getInstance(context);
					String baseUrl = apiEndpoints.loadApiEndpoints().filedownurl;
					String url = baseUrl + path;
					ImageLoader.getInstance().displayImage(url, holder.thumbnail, options);
				}
			}
			
			// 0: no upload state, 2: upload failed
			if (uploadStatus != 0 && uploadingIndex == i) {
				holder.uploadingLayout.setVisibility(View.VISIBLE);
				// Any non-zero status other than 2 shows the overlay without the fail label; for
				// example setUploadStatus(2, 3) shows cell 3 with both.
				if (uploadStatus == 2){
					holder.failLabel.setVisibility(View.VISIBLE);
				}else{
					holder.failLabel.setVisibility(View.GONE);	 
				}
				// The mark stays until setUploadStatus changes it, so every bind of that cell
				// shows the overlay.
			} else {
				holder.uploadingLayout.setVisibility(View.GONE);
			}
		}
		return view;
	}

}
