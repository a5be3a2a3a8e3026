/*
 * Lists chat conversations, one row each with avatar, nickname, last content, relative time and an
 * unread count badge, read from Chat items. getView inflates a row only when none is recycled,
 * keeps its views in a MessageViewHolder tag and rebinds every field on each call. setMessages
 * swaps in a new list and tells the list to redraw, and avatar clicks open the sender's profile
 * through MessageAvatarListener.
 */
package com.meldevex.woban.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldevex.woban.R;
import com.meldevex.woban.model.Chat;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.ImageOptions;
import com.meldevex.woban.util.Num2StringUtil;

import java.util.List;

public final class MessageAdapter extends BaseAdapter {

	Context context;
	private List messages;

	private LayoutInflater inflater;
	/**
	 * Reassigned on every getView call, so it only refers to the row being bound.
	 */
	private MessageViewHolder holder;

	public MessageAdapter(Context context, List messages) {
		this.context = context;
		this.messages = messages;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Replaces the list and redraws it; the list passed in becomes the adapter's own, so later
	 * changes to it show after the next notify.
	 */
	public void setMessages(List messages) {
		this.messages = messages;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_message, null);
			holder = new MessageViewHolder(this, (byte) 0);
			holder.avatar = (ImageView) convertView.findViewById(R.id.ivPhoto);
			holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tvContent);
			holder.unreadView = (TextView) convertView.findViewById(R.id.tvNum);
			holder.timeView = (TextView) convertView.findViewById(R.id.tvTime);
			holder.mainLayout = (LinearLayout) convertView
					.findViewById(R.id.llMain);
			holder.addLayout = (RelativeLayout) convertView
					.findViewById(R.id.llAdd);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}

		// The extra llAdd layout appears only on the last row and only when there are at least 6
		// items: with 6 items, row 5 shows it; with 5 items, no row does.
		if (messages.size() >= 6 && ((messages.size() - 1) == position)) {
			holder.addLayout.setVisibility(View.VISIBLE);
		} else {
			holder.addLayout.setVisibility(View.GONE);
		}

		Chat message = (Chat) messages.get(position);
		ApiPreferences apiEndpoints = ApiPreferences.getInstance(context);
		String baseUrl = apiEndpoints.loadApiEndpoints().filedownurl;

		String url = baseUrl + message.headImg;
		ImageLoader.getInstance().displayImage(url, holder.avatar, ImageOptions.defaultDisplayOptions());
			
		holder.nameView.setText(message.userNickName);
		// The raw insertTime is shown first and replaced by the relative form only when it is not
		// empty.
		holder.timeView.setText(message.insertTime);
		
		if (message.insertTime != null && !message.insertTime.equals("")) {
			holder.timeView.setText(Num2StringUtil.formatRelativeTime(context,message.insertTime));
		}
		holder.contentView.setText(message.content);
		// The badge is hidden for an empty count or "0"; any other string is shown as it is.
		if (message.count.equals("") || message.count.equals("0")) {
			holder.unreadView.setVisibility(View.GONE);
		} else {
			holder.unreadView.setVisibility(View.VISIBLE);
			holder.unreadView.setText(message.count);
		}
		
		holder.avatar.setOnClickListener(new MessageAvatarListener(this,message));
		return convertView;
	}


}
