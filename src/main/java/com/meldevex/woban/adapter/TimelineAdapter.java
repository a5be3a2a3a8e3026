/*
 * Binds Post entries to timeline rows: avatar, name, relative time, content, like and comment
 * counts, an optional order block with service type, fee and rating, and an optional photo grid.
 * Each row's views are cached in a TimelineViewHolder kept as the view tag. Photo taps open
 * ViewPagerActivity through TimelineImageClickListener. Taps on the like and comment buttons post
 * a Message to the handler given at construction, with what set to 0 or 1 and the row position in
 * arg1.
 */
package com.meldevex.woban.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldevex.woban.R;
import com.meldevex.woban.model.Post;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.ImageOptions;
import com.meldevex.woban.util.Num2StringUtil;
import com.meldevex.woban.util.ResourceUtils;

import java.util.List;

public final class TimelineAdapter extends BaseAdapter {

	Context context;

	private LayoutInflater inflater;
	private List items;
	/**
	 * Public, but reassigned on each getView, so it holds only the row bound most recently.
	 */
	public TimelineViewHolder holder;
	/**
	 * Receives the button messages; it is package-visible so TimelineMessageClickListener can
	 * reach it.
	 */
	Handler handler;

	public TimelineAdapter(Context context, List items, Handler handler) {
		super();
		this.context = context;
		this.items = items;
		this.handler = handler;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// There is no null check here, so items must be non-null.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_timeline, null);
			holder = new TimelineViewHolder(this);
			holder.avatarImage = (ImageView) convertView.findViewById(R.id.ivPhoto);
			holder.moreImage = (ImageView) convertView.findViewById(R.id.ivMore);
			holder.nameText = (TextView) convertView.findViewById(R.id.tvName);
			holder.timeText = (TextView) convertView.findViewById(R.id.tvTime);
			holder.contentText = (TextView) convertView.findViewById(R.id.tvContent);
			holder.pictureGrid = (GridView) convertView.findViewById(R.id.gvPicture);
			holder.favorButton = (Button) convertView.findViewById(R.id.btFavor);
			holder.commentButton = (Button) convertView.findViewById(R.id.btComment);
			holder.mainLayout = (LinearLayout) convertView.findViewById(R.id.llMain);
			holder.addLayout = (RelativeLayout) convertView.findViewById(R.id.llAdd);
			holder.orderInfoLayout = (LinearLayout) convertView.findViewById(R.id.llOrderInfo);
			holder.classText = (TextView) convertView.findViewById(R.id.tvClass);
			holder.feeText = (TextView) convertView.findViewById(R.id.tvFee);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rbAppraise);
			holder.appraiseText = (TextView) convertView.findViewById(R.id.tvAppraise);
			convertView.setTag(holder);
		} else {
			holder = (TimelineViewHolder) convertView.getTag();
		}
		
		// Only the last row shows addLayout. With 3 posts, position 2 shows it and positions 0 and
		// 1 hide it, so the else branch is needed for recycled rows.
		if(items.size() - 1 == position){
			holder.addLayout.setVisibility(View.VISIBLE);
		}else{
			holder.addLayout.setVisibility(View.GONE);
		}

		Post post = (Post) items.get(position);
		ApiPreferences.getInstance(context);
		// The avatar URL is the download base with headImg appended directly, with no separator
		// added.
		String url = ApiPreferences.loadApiEndpoints().filedownurl + post.headImg;

		ImageLoader.getInstance().displayImage(url, holder.avatarImage, ImageOptions.defaultDisplayOptions());
		holder.nameText.setText(post.userNickName);
		holder.timeText.setText(Num2StringUtil.formatRelativeTime(context, post.insertTime));
		holder.contentText.setText(post.content);
		// zanNum and commentNum are shown as they are, as the button labels.
		holder.favorButton.setText(post.zanNum);
		holder.commentButton.setText(post.commentNum);
		// isZan must be non-null. "1" shows the filled favor icon, and any other value shows the
		// other one.
		if (post.isZan.equals("1")) {//是否已经点赞
			holder.favorButton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(
					R.drawable.ic_timeline_favor_3), null, null, null);

		} else {
			holder.favorButton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(
					R.drawable.ic_timeline_favor_2), null, null, null);
		}

		
		//type_id 为空的时候不显示订单信息
		if(post.demandTypeId.equals("")){
			// An empty demandTypeId hides the order block. A null demandTypeId throws at the
			// check, since equals is called on it.
			holder.orderInfoLayout.setVisibility(View.GONE);
		}else{
			holder.orderInfoLayout.setVisibility(View.VISIBLE);
			
			// A null or empty demandTypeName falls back to the "other" label after the
			// service-type prefix.
			if(post.demandTypeName != null && !post.demandTypeName.equals("")){
				holder.classText.setText(ResourceUtils.getString(context, R.string.com_service_type_colon) + post.demandTypeName);
			}else{
				holder.classText.setText(ResourceUtils.getString(context, R.string.com_service_type_colon) + ResourceUtils.getString(context, R.string.com_other));
			}
			
			// An empty or null activityId passes false to formatPrice, and any other value passes
			// true.
			if(TextUtils.isEmpty(post.activityId)){
				holder.feeText.setText(ResourceUtils.getString(context, R.string.com_service_reward_colon) + Num2StringUtil.formatPrice(context, post.price, false));
			}else{
				holder.feeText.setText(ResourceUtils.getString(context, R.string.com_service_reward_colon) + Num2StringUtil.formatPrice(context, post.price, true));
			}
			
			// A star that cannot be parsed, null included, prints the exception and leaves 0. So
			// "3.5" shows 3.5 stars and "abc" shows none.
			Float flo = 0f;
			try{
				flo = Float.parseFloat(post.star);
			}catch(Exception e){
				e.printStackTrace();
			}
			holder.ratingBar.setRating(flo);
			holder.appraiseText.setText(post.commentText);
		}

		List urlList = post.photoUrls;
		// The grid shows only if photoUrls, which must be non-null, is non-empty and its first URL
		// is not empty. A list of [""] hides it.
		if (urlList.size() != 0 && !((String) urlList.get(0)).equals("")) {
			holder.pictureGrid.setVisibility(View.VISIBLE);
			GridImageAdapter gridImageAdapter = new GridImageAdapter(context, urlList);
			holder.pictureGrid.setAdapter(gridImageAdapter);
			holder.pictureGrid.setOnItemClickListener(new TimelineImageClickListener(this, urlList));
		} else {
			holder.pictureGrid.setVisibility(View.GONE);
		}

		// New listeners are made on each bind so that the position they carry matches the row now
		// shown, not the one the recycled view last held.
		holder.favorButton.setOnClickListener(new TimelineMessageClickListener(this, 0, position));
		holder.commentButton.setOnClickListener(new TimelineMessageClickListener(this, 1, position));

		return convertView;
	}
}
