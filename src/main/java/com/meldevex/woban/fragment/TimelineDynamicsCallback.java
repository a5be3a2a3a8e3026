/*
 * Handles a timeline query reply. StepCounter.stepped decides between appending a further page to
 * cachedTimelines and replacing it with a fresh first page and a new adapter. Run number "3" and
 * other failures choose between a toast, an error view and simply hiding the loader, depending on
 * whether posts are already shown. The pull-to-refresh indicator is stopped at the end of every
 * path, including failure and relogin through updateEmptyView.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.model.Post;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.adapter.TimelineAdapter;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.StepCounter;
import com.meldevex.woban.util.ToastUtils;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONObject;

final class TimelineDynamicsCallback extends RequestCallback {
	final TimelineFragment owner;

	public TimelineDynamicsCallback(TimelineFragment fragment, Context context, String tag) {
		super(context, tag);
		this.owner = fragment;
	}

	@Override
	public final void onResult(ResponseInfo response) {
		owner.loadingView.hide();
		owner.responseText = (String) response.result;
		try {
			if (owner.responseText != null) {
				QueryResult qResult = QueryResult.parse(owner.responseText);
				// Run number "1" carries posts. Parse errors inside this branch are only logged,
				// so the current list stays as it is.
				if (qResult.runNumber.equals("1")) {
					try {
						JSONObject json = new JSONObject(QueryResult.optField(owner.responseText, "dynamic"));

						String itemString = json.optString("item");
						TimelineFragment.shouldRefresh = false;
						// Paged load: timelines holds just the new page, which is appended to the
						// cached list that the existing adapter already renders.
						if (StepCounter.stepped) {
							owner.timelines = Post.parseList(itemString);
							owner.cachedTimelines.addAll(owner.timelines);
							owner.adapter.notifyDataSetChanged();
						} else {
							//刷新页面,总是保存最新的一次数据
							owner.cachedTimelines = Post.parseList(itemString);
							owner.adapter = new TimelineAdapter(owner.context, owner.cachedTimelines, TimelineFragment.createHandler(this.owner));
							owner.pullRefreshListView.setAdapter(owner.adapter);
							// For example, 7 posts set the no-more-data label on the pull-up
							// footer, while 10 or more set the normal hint.
							if (owner.cachedTimelines.size() < 10) {
								owner.pullRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel(this.owner.getString(R.string.com_noMoreData));
							} else {
								owner.pullRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel(this.owner.getString(R.string.view_xlistview_footer_hint_normal));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (qResult.runNumber.equals("3")) {
					// On a paged load the list stays and only a toast appears. On a first load the
					// empty-state view is shown.
					if (StepCounter.stepped) {
						ToastUtils.showToast(this.owner.context, ResourceUtils.getString(this.owner.context, R.string.com_no_more_dynamic), Toast.LENGTH_SHORT);
					} else {
						owner.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(owner.context, R.string.com_no_friend_dynamic), owner.onClickListener);
					}
				} else {
					// Existing posts stay visible; the error view appears only when nothing has
					// been loaded yet.
					if (this.owner.cachedTimelines == null) {
						owner.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(owner.context, R.string.com_error_info_net_again), owner.onClickListener);
					} else {
						owner.loadingView.hide();
					}
				}
			} else {
				if (this.owner.cachedTimelines == null) {
					owner.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(owner.context, R.string.com_error_info_net_again), owner.onClickListener);
				} else {
					owner.loadingView.hide();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			owner.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(owner.context, R.string.com_error_info_net_again), owner.onClickListener);
		}
		// Runs after both catch paths, so the refresh indicator is always stopped.
		owner.pullRefreshListView.onRefreshComplete();
	}

	@Override
	public final void onFailure() {
		this.updateEmptyView();
	}

	@Override
	public final void onRelogin() {
		this.updateEmptyView();
	}

	/**
	 * Paged loads judge emptiness by the last page in timelines, first loads by cachedTimelines. A
	 * null or empty list shows the retry error view.
	 */
	private void updateEmptyView() {
		if (StepCounter.stepped) {
			if (this.owner.timelines != null && this.owner.timelines.size() != 0) {
				owner.loadingView.hide();
			} else {
				owner.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(owner.context, R.string.com_error_info_net_again), owner.onClickListener);
			}
		} else {
			if (this.owner.cachedTimelines != null && this.owner.cachedTimelines.size() != 0) {
				owner.loadingView.hide();
			} else {
				owner.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(owner.context, R.string.com_error_info_net_again), owner.onClickListener);
			}
		}
		owner.pullRefreshListView.onRefreshComplete();
	}
}
