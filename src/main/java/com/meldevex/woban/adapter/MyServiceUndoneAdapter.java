/*
 * Binds ServiceListItem entries to rows that show the fee, the relative accept time, the content,
 * an avatar and a status area with two action buttons. getView inflates a row only once, keeps its
 * views in a MyServiceUndoneViewHolder stored as the row's tag, and rebinds every field on each
 * call. Both buttons share one MyServiceUndoneClickListener. Each visible button gets its item as
 * its tag, and the listener reads that tag and calls back into the fragment held here. setData
 * swaps the list and asks the list view to redraw.
 */
package com.meldevex.woban.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldevex.woban.R;
import com.meldevex.woban.fragment.MyServiceUndoneFragment;
import com.meldevex.woban.model.ServiceListItem;
import com.meldevex.woban.util.Num2StringUtil;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.StatusFormatter;
import com.meldevex.woban.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public final class MyServiceUndoneAdapter extends BaseAdapter {

	private Context context;
	private List items;
	private DisplayImageOptions imageOptions;

	/**
	 * Overwritten on every getView call, so it refers only to the row bound most recently and
	 * holds no per-row state.
	 */
	private MyServiceUndoneViewHolder viewHolder;
	/**
	 * One listener instance serves the buttons of every row and tells rows apart by the item each
	 * button carries as its tag.
	 */
	private View.OnClickListener clickListener = new MyServiceUndoneClickListener(this);
	
	/**
	 * Package-visible so MyServiceUndoneClickListener can reach the fragment's actions.
	 */
	MyServiceUndoneFragment fragment;
	
	public MyServiceUndoneAdapter(Context context, MyServiceUndoneFragment fragment, List items) {
		super();
		this.items = items;
		this.context = context;
		this.fragment=fragment;
		// The same placeholder drawable shows while loading, for an empty URI and on failure.
		// Loaded images are cached in memory and on disk.
		DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
		optionsBuilder.showImageOnLoading(R.drawable.ic_loading_rect);
		optionsBuilder.showImageForEmptyUri(R.drawable.ic_loading_rect);
		optionsBuilder.showImageOnFail(R.drawable.ic_loading_rect);
		optionsBuilder.cacheInMemory(true);
		optionsBuilder.cacheOnDisk(true);
		optionsBuilder.considerExifParams(true);
		imageOptions = optionsBuilder.bitmapConfig(Bitmap.Config.ARGB_8888).build();
	}
	
	/**
	 * The list is kept by reference, so a null newItems gives zero rows through getCount.
	 */
	public void setData(List newItems) {
		this.items = newItems;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list is swapped for an empty one, so a null from the constructor or setData
		// yields zero rows.
		if (items == null) {
			items = new ArrayList();
		}
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// There is no bounds check, so the position must be below getCount.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so they do not stay the same for an item after setData.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already carries its holder in its tag, so the findViewById lookups run
		// only when a row is first inflated.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_service_my_service_undone_child, null);
			viewHolder = new MyServiceUndoneViewHolder(this);
			viewHolder.feeText = (TextView) convertView.findViewById(R.id.tvFee);
			viewHolder.dateText = (TextView) convertView.findViewById(R.id.tvDate);
			viewHolder.contentText = (TextView) convertView.findViewById(R.id.tvContent);
			viewHolder.iconImage = (RoundedImageView) convertView.findViewById(R.id.rivIcon);
			viewHolder.getDemandButton = (Button) convertView.findViewById(R.id.btnGetDemand);
			viewHolder.statusText = (TextView) convertView.findViewById(R.id.tvStatus);
			viewHolder.finishDemandButton = (Button) convertView.findViewById(R.id.btnFinishDemand);
			viewHolder.addLayout = (RelativeLayout) convertView.findViewById(R.id.llAdd);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MyServiceUndoneViewHolder) convertView.getTag();
		}
		
		// Only the last row shows addLayout. With 5 items, position 4 shows it and positions 0 to
		// 3 hide it. The else branch is needed because a recycled last row would otherwise keep it
		// visible.
		if(items.size() - 1 == position){
			viewHolder.addLayout.setVisibility(View.VISIBLE);
		}else{
			viewHolder.addLayout.setVisibility(View.GONE);
		}
		
		ServiceListItem item = (ServiceListItem) items.get(position);
		
		// A non-empty activtiesId passes true to formatPrice, and an empty or null one passes
		// false.
		if(!TextUtils.isEmpty(item.activtiesId)){
			viewHolder.feeText.setText(Num2StringUtil.formatPrice(context, item.price, true));
		}else{
			viewHolder.feeText.setText(Num2StringUtil.formatPrice(context, item.price, false));
		}
		
		viewHolder.dateText.setText(Num2StringUtil.formatRelativeTime(context, item.acceptTime));
		viewHolder.contentText.setText(item.demandContent);
		ImageLoader.getInstance().displayImage(item.headImg, viewHolder.iconImage, imageOptions);
		// demandStatus must parse as an int. A null or non-numeric value throws
		// NumberFormatException while binding.
		int status = Integer.valueOf(item.demandStatus);
		
		String freeze=item.freeze;
		
		//如果项目状态为冻结状态，显示冻结
		if(freeze!=null && (freeze.equals("1")||freeze.equals("2")
				||freeze.equals("3")))
		{
			viewHolder.getDemandButton.setVisibility(View.INVISIBLE);
			viewHolder.finishDemandButton.setVisibility(View.INVISIBLE);
			viewHolder.statusText.setVisibility(View.VISIBLE);
			viewHolder.statusText.setText(ResourceUtils.getString(context, R.string.com_freezing));
		}else
		{
			// A status outside 0 to 4 only sets the status text and leaves both buttons as the
			// recycled row last had them.
			viewHolder.statusText.setText(StatusFormatter.format(context, String.valueOf(status)));
			// Status 0 shows only the get button, enabled and with the accept label, so a tap
			// reaches loadDemand through the listener.
			if (status == 0) {
				viewHolder.finishDemandButton.setVisibility(View.INVISIBLE);
				viewHolder.getDemandButton.setVisibility(View.VISIBLE);
				viewHolder.getDemandButton.setEnabled(true);
				viewHolder.getDemandButton.setText(ResourceUtils.getString(context, R.string.com_accept_order));
				viewHolder.getDemandButton.setOnClickListener(clickListener);
				viewHolder.getDemandButton.setTag(item);
			}
			else if (status == 1) {
				viewHolder.finishDemandButton.setVisibility(View.INVISIBLE);
				viewHolder.getDemandButton.setVisibility(View.VISIBLE);
				viewHolder.getDemandButton.setEnabled(false);
				viewHolder.getDemandButton.setText(ResourceUtils.getString(context, R.string.com_wait));
				viewHolder.getDemandButton.setOnClickListener(clickListener);
				viewHolder.getDemandButton.setTag(item);
			}
			else if (status == 2) {
				viewHolder.getDemandButton.setVisibility(View.INVISIBLE);
				viewHolder.finishDemandButton.setVisibility(View.INVISIBLE);
			}
			else if (status == 3) {
				viewHolder.getDemandButton.setVisibility(View.INVISIBLE);
				viewHolder.finishDemandButton.setVisibility(View.VISIBLE);
				viewHolder.finishDemandButton.setOnClickListener(clickListener);
				viewHolder.finishDemandButton.setTag(item);
			}
			else if (status == 4) {
				viewHolder.getDemandButton.setVisibility(View.INVISIBLE);
				viewHolder.finishDemandButton.setVisibility(View.INVISIBLE);
			}
		}
		
		
		
		return convertView;
	}
	
}
