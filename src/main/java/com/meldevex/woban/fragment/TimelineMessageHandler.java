/*
 * Handles row actions posted as messages. arg1 is the row index into cachedTimelines and is stored
 * as page, and what chooses between praising that post and opening its comments.
 */
package com.meldevex.woban.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.meldevex.woban.activity.CommentListActivity;
import com.meldevex.woban.activity.NewCommentActivity;
import com.meldevex.woban.model.Post;

final class TimelineMessageHandler extends Handler {

	final TimelineFragment owner;
	TimelineMessageHandler(TimelineFragment fragment) {
		super();
		this.owner = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		owner.page = msg.arg1;
		// The post is fetched before the switch, so an arg1 outside the list throws for any what
		// value.
		Post statusInfo = owner.cachedTimelines.get(owner.page);
		// what 0 passes the post id and position to praise, and what 1 opens comments. Other
		// values do nothing.
		switch (msg.what) {
			case 0 :
			TimelineFragment.praise(this.owner, statusInfo.id, owner.page);
				break;
			case 1 :
				// 评论
				if (statusInfo.commentNum.equals("0")) {
					owner.intent = new Intent(owner.context, NewCommentActivity.class);
				} else {
					owner.intent = new Intent(owner.context, CommentListActivity.class);
				}
       			owner.intent.putExtra("status_id", statusInfo.id);
				owner.intent.putExtra("position", owner.page);
				owner.activity.startActivity(owner.intent);
				break;
		}
	}
}
