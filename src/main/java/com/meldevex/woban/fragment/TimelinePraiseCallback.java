/*
 * Applies a praise or unpraise reply to one cached post, whose row index travels in the request
 * tag. Run number "1" raises that post's zanNum by one and sets isZan to "1", while "13" lowers it
 * and sets isZan to "0". In both cases the adapter is notified so the row redraws, and other run
 * numbers change nothing.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.lidroid.xutils.http.ResponseInfo;

final class TimelinePraiseCallback extends RequestCallback {
	final TimelineFragment owner;

	public TimelinePraiseCallback(TimelineFragment fragment, Context context, String tag) {
		super(context, tag);
		this.owner = fragment;
	}

	@Override
	public final void onResult(ResponseInfo response) {
		owner.loadingView.hide();
		try {
			int position = 0;
			// A missing or non-Integer tag falls back to row 0.
			if (this.getTag() != null && this.getTag() instanceof Integer) {
				position = ((Integer) this.getTag()).intValue();
			}
			owner.responseText = (String) response.result;
			if (owner.responseText != null) {
				QueryResult qResult = QueryResult.parse(owner.responseText);
				if (qResult.runNumber.equals("1")) {
					// 赞成功
					ToastUtils.showToast(owner.context, ResourceUtils.getString(owner.context, R.string.com_praise_success), Toast.LENGTH_SHORT);
					// zanNum is kept as a string, so "5" becomes "6". A non-numeric count throws
					// and ends in the catch message.
					int zanNum = Integer.parseInt(this.owner.cachedTimelines.get(position).zanNum);
					(this.owner.cachedTimelines.get(position)).zanNum = "" + (zanNum + 1);
					(this.owner.cachedTimelines.get(position)).isZan = "1";
					owner.adapter.notifyDataSetChanged();
				} else if (qResult.runNumber.equals("13")) {
					// 取消赞成功
					ToastUtils.showToast(owner.context, ResourceUtils.getString(owner.context, R.string.com_cancel_praise_success), Toast.LENGTH_SHORT);
					// Mirrors the praise branch, so "6" becomes "5".
					int zanNum = Integer.parseInt(this.owner.cachedTimelines.get(position).zanNum);
					(this.owner.cachedTimelines.get(position)).zanNum = "" + (zanNum - 1);
					(this.owner.cachedTimelines.get(position)).isZan = "0";
					owner.adapter.notifyDataSetChanged();
				}
			} else {
				ToastUtils.showToast(owner.context, ResourceUtils.getString(owner.context, R.string.com_error_info_net_error), Toast.LENGTH_SHORT);
			}
		} catch (Exception e) {
			e.printStackTrace();

			// Parse errors, or a position beyond the end of cachedTimelines, also end here.
			owner.loadingView.showMessage(ResourceUtils.getString(owner.context, R.string.com_error_info_net_again));
		}
	}

	@Override
	public final void onFailure() {
		owner.loadingView.hide();
		ToastUtils.showToast(owner.context, ResourceUtils.getString(owner.context, R.string.com_operation_fail), Toast.LENGTH_SHORT);
	}

	@Override
	public final void onRelogin() {
		owner.loadingView.hide();
	}
}
