/*
 * Lists ServiceDemand entries with an image, a price and a name. Each row has a select button that
 * starts a new demand for that service, and the button is visible only when the adapter is
 * selectable. The constructor builds the image options once and loads demand types from
 * LoginPreferences. Rows are recycled with a MyServiceViewHolder tag, and each bind attaches a new
 * MyServiceClickListener carrying that row's service and the adapter's serviceId.
 */
package com.meldevex.woban.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldevex.woban.R;
import com.meldevex.woban.model.DemandType;
import com.meldevex.woban.model.ServiceDemand;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.Num2StringUtil;

import java.util.ArrayList;
import java.util.List;

public final class MyServiceAdapter extends BaseAdapter {

	private List services;

	/**
	 * Package-visible, like serviceId, so the click listener can start the activity and pass the
	 * id on.
	 */
	Context context;

	String serviceId;

	private DisplayImageOptions options;

	private List demandTypes;

	private boolean selectable;

	public MyServiceAdapter(Context context, List services, String serviceId,
			boolean selectable) {
		this.context = context;
		this.services = services;

		this.serviceId = serviceId;
		this.selectable = selectable;

		// Uses one placeholder drawable while loading, for an empty URI and on failure; images are
		// cached in memory and on disk, EXIF orientation is applied, and bitmaps are decoded as
		// ARGB_8888.
		final DisplayImageOptions.Builder build = new DisplayImageOptions.Builder();
		build.showImageOnLoading(R.drawable.ic_loading_rect);
		build.showImageForEmptyUri(R.drawable.ic_loading_rect);
		build.showImageOnFail(R.drawable.ic_loading_rect);

		build.cacheInMemory(true);
		build.cacheOnDisk(true);
		build.considerExifParams(true);
		this.options = build.bitmapConfig(Bitmap.Config.ARGB_8888).build();

		LoginPreferences.getInstance(context);
		demandTypes = DemandType
				.parseList(DemandType
						.parseItem(LoginPreferences.loadDemandTypes(context)));
	}

	public final int getCount() {
		// Null becomes an empty list here so getItem and getView can index it later.
		if (services == null) {
			services = new ArrayList();
		}
		return services.size();
	}

	public final Object getItem(int postion) {
		return services.get(postion);
	}

	public final long getItemId(int postion) {
		return postion;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		MyServiceViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_my_service, null);
			holder = new MyServiceViewHolder();
			holder.fee = (TextView) convertView.findViewById(R.id.tvFee);
			holder.content = (TextView) convertView
					.findViewById(R.id.tvMySeviceContent);
			holder.select = (Button) convertView.findViewById(R.id.btnSelect);
			holder.picture = (ImageView) convertView
					.findViewById(R.id.ivPicture);
			convertView.setTag(holder);
		} else {
			holder = (MyServiceViewHolder) convertView.getTag();
		}

		final ServiceDemand service = (ServiceDemand) services.get(position);
		// A null entry is skipped and the row is returned as it is.
		if (service != null) {
			ImageLoader.getInstance().displayImage(service.getDemandImg(), holder.picture, options);
			holder.fee.setText(Num2StringUtil.formatPrice(context, service.getPrice(), false));
			holder.content.setText(service.getDemandName());

			// INVISIBLE hides the button but keeps its space, and the listener below is attached
			// in both cases.
			if (selectable) {
				holder.select.setVisibility(View.VISIBLE);
			} else {
				holder.select.setVisibility(View.INVISIBLE);

			}
			// A new listener on each bind ties the click to this row's service; when the row is
			// recycled, the next bind replaces it.
			holder.select.setOnClickListener(new MyServiceClickListener(this,
					service));
		}
		return convertView;
	}
}
