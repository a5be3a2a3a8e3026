/*
 * Binds nearby DemandItem entries to rows showing price, relative time, content and distance. Each
 * row also has an icon that a FadeInImageListener fades in the first time its image loads. The
 * accept button is disabled with a wait label when the peer order status is "1". Otherwise the
 * button carries the DemandItem as its tag, and one shared NearbyDemandClickListener decides from
 * that item whether to call the fragment. A wx label appears for service type "2", and only the
 * last row shows the add layout.
 */
package com.meldevex.woban.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.meldevex.woban.R;
import com.meldevex.woban.fragment.NearbyDemandFragment;
import com.meldevex.woban.model.DemandItem;
import com.meldevex.woban.util.Num2StringUtil;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public final class NearbyDemandAdapter extends BaseAdapter {

	/**
	 * Package-visible, like fragment, so the click listener can show toasts and call back.
	 */
	Context context;

	private List demands;

	NearbyDemandFragment fragment;

	private DisplayImageOptions options;

	/**
	 * One listener serves all rows; its record of displayed URIs is static, so each URI fades in
	 * once across every adapter.
	 */
	private ImageLoadingListener listener = new FadeInImageListener();

	/**
	 * Shared across rows; the item it acts on comes from the button's tag.
	 */
	private View.OnClickListener clickListener = new NearbyDemandClickListener(this);

	public NearbyDemandAdapter(Context context, NearbyDemandFragment fragment,
			List demands) {
		this.context = context;
		this.demands = demands;
		this.fragment = fragment;

		final DisplayImageOptions.Builder build = new DisplayImageOptions.Builder();
		build.showImageOnLoading(R.drawable.ic_loading_rect);
		build.showImageForEmptyUri(R.drawable.ic_loading_rect);
		build.showImageOnFail(R.drawable.ic_loading_rect);
		build.cacheInMemory(true);
		build.cacheOnDisk(true);
		build.considerExifParams(true);
		this.options = build.bitmapConfig(Bitmap.Config.ARGB_8888).build();

	}

	/**
	 * Unlike getCount, this replaces null at once, so the list is non-null right after the call.
	 */
	public final void setItems(List demands) {
		this.demands = demands;
		if (demands == null) {
			this.demands = new ArrayList();
		}
		notifyDataSetChanged();
	}

	public final int getCount() {
		if (demands == null) {
			demands = new ArrayList();
		}
		return demands.size();
	}

	public final Object getItem(int postion) {
		return demands.get(postion);
	}

	public final long getItemId(int postion) {
		return postion;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		NearbyDemandViewHolder holder;
		// Only a fresh row is inflated and searched; a recycled row reuses the holder from its
		// tag.
		if (view == null) {
			view = View.inflate(context, R.layout.item_nearby_demand, null);
			holder = new NearbyDemandViewHolder();

			holder.fee = (TextView) view.findViewById(R.id.tvFee);
			holder.date = (TextView) view.findViewById(R.id.tvDate);
			holder.getButton = (Button) view.findViewById(R.id.btnGetDemand);
			holder.content = (TextView) view.findViewById(R.id.tvContent);
			holder.distance = (TextView) view.findViewById(R.id.tvDistance);
			holder.icon = (RoundedImageView) view.findViewById(R.id.rivIcon);
			holder.addLayout = (RelativeLayout) view.findViewById(R.id.llAdd);

			holder.wxLayout = (LinearLayout) view.findViewById(R.id.llLableWX);

			view.setTag(holder);
		} else {
			holder = (NearbyDemandViewHolder) view.getTag();
		}
		final DemandItem demand = (DemandItem) this.demands.get(position);
		if (demand != null) {
			// Any non-empty price flag passes true to formatPrice whatever its value, so "0" also
			// counts.
			if (!TextUtils.isEmpty(demand.getPriceFlag())) {
				holder.fee.setText(Num2StringUtil.formatPrice(this.context,
						demand.getPrice(), true));
			} else {
				holder.fee.setText(Num2StringUtil.formatPrice(this.context,
						demand.getPrice(), false));
			}

			holder.date.setText(Num2StringUtil.formatRelativeTime(this.context,
					demand.getAcceptTime()));

			holder.content.setText(demand.getDemandContent());
			holder.distance.setText(Num2StringUtil.formatDistance(this.context,
					demand.getDistance()));
			ImageLoader.getInstance().displayImage(demand.getDemandImg(), holder.icon, options,
					listener);

			// Peer status "1" disables the button and shows the wait text; a disabled button does
			// not deliver taps.
			if (!TextUtils.isEmpty(demand.getPeerOrderStatus())
					&& demand.getPeerOrderStatus().equals("1")) {
				holder.getButton.setEnabled(false);
				holder.getButton.setText(ResourceUtils.getString(context,
						R.string.com_wait));
			} else {
				holder.getButton.setEnabled(true);
				holder.getButton.setText(ResourceUtils.getString(context,
						R.string.com_accept_order));
				holder.getButton.setOnClickListener(clickListener);
				// The tag holds the whole DemandItem so the listener can read its statuses and ids
				// when tapped.
				holder.getButton.setTag(demand);
			}
			// The wx layout shows only for service type "2"; empty or other values hide it, and
			// every branch sets visibility because rows are recycled.
			if (!TextUtils.isEmpty(demand.getServiceType())) {
				if (demand.getServiceType().equals("2")) {// 是微信则显示标签
					holder.wxLayout.setVisibility(View.VISIBLE);
				} else {
					holder.wxLayout.setVisibility(View.GONE);
				}
			} else {
				holder.wxLayout.setVisibility(View.GONE);
			}
		}

		// Runs even for a null item; the add layout shows only at the last position, for example
		// position 9 of 10 items.
		if (demands.size() - 1 == position) {
			holder.addLayout.setVisibility(View.VISIBLE);
		} else {
			holder.addLayout.setVisibility(View.GONE);
		}
		return view;
	}
}
