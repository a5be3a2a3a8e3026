/*
 * Handles the comment-list reply for CommentListActivity, keeping the raw text in the activity's
 * stringArg. On run_number "1" it parses dynamicReply.item into Comment objects, reverses them and
 * installs a new CommentAdapter on the list view. "3" shows the no-data view, and other outcomes
 * show the retry view with emptyClickListener. Every path ends with onRefreshComplete, so the list
 * view's refresh state is always closed.
 */
package com.meldevex.woban.activity;

import android.content.Context;

import com.meldevex.woban.R;
import com.meldevex.woban.adapter.CommentAdapter;
import com.meldevex.woban.model.Comment;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

final class CommentListLoadCallback extends RequestCallback {
	final CommentListActivity activity;

	public CommentListLoadCallback(CommentListActivity activity, Context context, String tag) {
		super(context, tag);
		this.activity = activity;
	}

	@Override
	public final void onResult(ResponseInfo response) {
		this.activity.loadingView.hide();
		this.activity.stringArg = ((String) response.result);
		if (this.activity.stringArg != null) {
			QueryResult queryResult = QueryResult.parse(this.activity.stringArg);
			if (queryResult.runNumber.equals("1")) {
				try {
					String jsonItem = new JSONObject(this.activity.stringArg).optJSONObject("dynamicReply").optString("item");
					// A JSONException goes to showError and returns early; showError calls
					// onRefreshComplete itself, so it still runs once on that path.
					this.activity.commentList = Comment.parseList(jsonItem);
				} catch (JSONException e) {
					e.printStackTrace();
					showError();
					return;
				}
				// Reversing flips the server's order, so the item it sent last is shown first.
				Collections.reverse(this.activity.commentList);
				this.activity.adapter = new CommentAdapter(this.activity.context, this.activity.commentList);
				this.activity.listView.setAdapter(this.activity.adapter);
			} else if (queryResult.runNumber.equals("3")) {
				this.activity.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(this.activity.context, R.string.CommentListActivity_mLoadingView_no_data),
						this.activity.emptyClickListener);
			} else {
				this.activity.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(this.activity.context, R.string.com_error_info_net_again),
						this.activity.emptyClickListener);
			}
		} else {
			this.activity.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(this.activity.context, R.string.com_error_info_net_again),
					this.activity.emptyClickListener);
		}
		this.activity.listView.onRefreshComplete();
	}

	@Override
	public final void onFailure() {
		showError();
	}

	@Override
	public final void onRelogin() {
		showError();
	}

	private void showError() {
		// If comments from an earlier load exist, a failed refresh keeps them on screen and only
		// hides the loading view; with no comments the retry view is shown.
		if ((this.activity.commentList != null) && (this.activity.commentList.size() != 0)) {
			this.activity.loadingView.hide();
		} else {
			this.activity.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(this.activity.context, R.string.com_error_info_net_again),
					this.activity.emptyClickListener);
		}
		this.activity.listView.onRefreshComplete();
	}
}
