/*
 * Applies the same unread-count handling as MainMessageCountCallback to MakeMoneyActivity. A
 * positive messageCount.count shows the unread badge unless the message tab, page 3, is current.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.net.RequestCallback;

final class MakeMoneyMessageCountCallback extends RequestCallback {
	public  MakeMoneyMessageCountCallback(MakeMoneyActivity activity,Context context, String logTag) {
		super(context, logTag);
		this.activity = activity;
	}

	final MakeMoneyActivity activity;

	public final void onFailure() {
	}

	public final void onRelogin() {
	}

	public final void onResult(com.lidroid.xutils.http.ResponseInfo responseinfo) {
		String s = (String) responseinfo.result;
		QueryResult queryResult = null;
		if (!TextUtils.isEmpty(s)) {
			String s1 = null;
			try {
				queryResult = QueryResult.parse(s);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (queryResult!=null) {
				s1 = queryResult.runNumber;
			}
			// A null or failed parse leaves s1 null, so nothing happens. Only run_number "1" reads
			// the count.
			if (!TextUtils.isEmpty(s1) && s1.equals("1")) {
				try {
					String s3 = QueryResult.optField(s, "messageCount");
					String s4 = QueryResult.optField(s3, "count");
					// The digit pattern keeps Integer.valueOf from throwing, e.g. "7" shows the
					// badge while "" or "-1" does not.
					if (s4 != null && s4.matches("\\d+")
							&& Integer.valueOf(s4).intValue() > 0
							&& activity.viewPager.getCurrentItem() != 3)
						activity.unreadBadge.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
			}
		}
	}

}
