/*
 * Binds DemandComment entries to rows that show the commenter name, content, service type, price,
 * star rating, evaluation text, date and a photo grid. Each row's views are cached in a
 * ServiceStyleViewHolder kept as the view tag. Every bind gives the photo grid a new
 * GridImageAdapter and stores the photo list as the grid's tag. The shared
 * ServiceStyleItemClickListener reads that tag to open ViewPagerActivity at the tapped photo.
 */
package com.meldevex.woban.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meldevex.woban.R;
import com.meldevex.woban.model.DemandComment;
import com.meldevex.woban.util.Num2StringUtil;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.widget.ExpandGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ServiceStyleAdapter extends BaseAdapter {

	/**
	 * Package-visible so the item click listener can start activities from this context.
	 */
	Context context;

	private List items;
	/**
	 * Formats to day precision only. The times it gets are converted from seconds to milliseconds
	 * at the call site.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

	/**
	 * A single listener serves the photo grid of every row, and the grid's tag tells it which
	 * photos to show.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new ServiceStyleItemClickListener(this);

	public ServiceStyleAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
	}

	public void setItems(List newItems) {

		// Unlike the constructor, this replaces a null list with an empty one at once.
		this.items = newItems == null ? new ArrayList() : newItems;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Covers a null list passed to the constructor, giving zero rows.
		if (items == null) {
			items = new ArrayList();
		}
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ServiceStyleViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_service_style, null);
			viewHolder = new ServiceStyleViewHolder();
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.tvName);
			viewHolder.contentText = (TextView) convertView.findViewById(R.id.tvContent);
			viewHolder.typeText = (TextView) convertView.findViewById(R.id.tvType);
			viewHolder.priceText = (TextView) convertView.findViewById(R.id.tvPrice);
			viewHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.rbStar);
			viewHolder.evaluationText = (TextView) convertView.findViewById(R.id.tvEvaluationContent);
			viewHolder.dateText = (TextView) convertView.findViewById(R.id.tvDate);
			viewHolder.imageGrid = (ExpandGridView) convertView.findViewById(R.id.egvImages);
			// A transparent selector removes the pressed highlight on photos.
			viewHolder.imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ServiceStyleViewHolder) convertView.getTag();
		}

		DemandComment demandComment = (DemandComment) items.get(position);
		// A null entry leaves the row untouched, so a recycled row keeps showing the previous
		// comment's data.
		if (demandComment != null) {
			viewHolder.nameText.setText(demandComment.userNickName);
			viewHolder.contentText.setText(demandComment.content);
			
			// A null or empty demandName shows the generic "other" label instead.
			if(demandComment.demandName != null && !demandComment.demandName.equals("")){
				viewHolder.typeText.setText(demandComment.demandName);
			}else{
				viewHolder.typeText.setText(ResourceUtils.getString(context, R.string.com_other));
			}
			
			// A non-empty activtiesId passes true to formatPrice.
			if(!TextUtils.isEmpty(demandComment.activtiesId)){
				viewHolder.priceText.setText(Num2StringUtil.formatPrice(context, demandComment.price, true));
			}else{
				viewHolder.priceText.setText(Num2StringUtil.formatPrice(context, demandComment.price, false));
			}
			
			// A non-empty star must be numeric: "4.5" gives 4.5 stars, and a non-numeric value
			// throws NumberFormatException. An empty star gives 0.
			if(!TextUtils.isEmpty(demandComment.star)){
				viewHolder.ratingBar.setRating(Float.valueOf(demandComment.star));
			}else{
				viewHolder.ratingBar.setRating(0);
			}
			viewHolder.evaluationText.setText(demandComment.comContents);
			// insertTime is read as seconds and multiplied by 1000 for the formatter, so "2"
			// becomes 2000 ms. A null or non-numeric value throws.
			viewHolder.dateText.setText(dateFormat.format(Long.valueOf(demandComment.insertTime) * 1000));
			viewHolder.imageGrid.setAdapter(new GridImageAdapter(context, demandComment.photos));
			viewHolder.imageGrid.setOnItemClickListener(itemClickListener);
			// ServiceStyleItemClickListener casts this tag to ArrayList<String>, so photos must be
			// an ArrayList whenever it is non-null.
			viewHolder.imageGrid.setTag(demandComment.photos);
		}

		return convertView;
	}
}
