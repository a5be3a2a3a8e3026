/*
 * Binds message items to rows showing their content and time. Each bind posts two runnables to the
 * content view: one clears the ellipsis, and 100 ms later another counts the lines, ellipsizes
 * again and stores the count in the message's flag. The shared click listener reads that flag to
 * decide whether to open the full-text screen.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meldevex.woban.R;
import com.meldevex.woban.adapter.BaseListAdapter;
import com.meldevex.woban.model.Message2;

import java.util.List;

public final class MessageAdapter extends BaseListAdapter {
	
	final MyMessageFragment fragment;

	public MessageAdapter(MyMessageFragment myMessageFragment, Context context, List list) {
		super(context, list);
		fragment = myMessageFragment;
	}

	/**
	 * One listener serves every row; it finds its message through the content view's tag.
	 */
	private View.OnClickListener itemClickListener = new MessageClickListener(this);

	@Override
	protected final View getItemView(View convertView, int position) {
		ViewHolder holder = null;
		// Recycled rows keep their holder in the view tag, so findViewById runs only when a row is
		// first inflated.
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = this.inflater.inflate(R.layout.item_my_message, null);
			holder.timeView = (TextView) convertView.findViewById(R.id.tvTime);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.my_message);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Message2 message = (Message2) this.items.get(position);
		holder.contentView.setText(message.messageContent);
		// The click listener reads this tag, so it must be set on every bind, recycled rows
		// included.
		holder.contentView.setTag(message);
		holder.contentView.setOnClickListener(this.itemClickListener);

		// A 10-digit time is in seconds, and appending "000" turns it into milliseconds, e.g.
		// "1400000000" becomes 1400000000000. Any other value clears the time view.
		if (!TextUtils.isEmpty(message.time) && message.time.length() == 10) {
			long time = Long.valueOf(message.time + "000");
			holder.timeView.setText(MyMessageFragment.dateFormat
					.format(Long.valueOf(time)));
		} else {
			holder.timeView.setText("");
		}

		holder.contentView.post(new ExpandTextRunnable(this, holder));

		// Queued after the plain post above, so the line count is taken on the text with no
		// ellipsis.
		holder.contentView.postDelayed(
				new LineCountRunnable(this, holder, message), 100L);

		return convertView;
	}
}
