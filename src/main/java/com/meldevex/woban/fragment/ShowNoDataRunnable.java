/*
 * When run, shows the message fragment's retry error view with the network-error text, wired to
 * the fragment's click listener.
 */
package com.meldevex.woban.fragment;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;

final class ShowNoDataRunnable implements Runnable {
	
	final MyMessageFragment fragment;

	ShowNoDataRunnable(MyMessageFragment myMessageFragment) {
		fragment = myMessageFragment;
	}

	@Override
	public final void run() {
		this.fragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(this.fragment.context, R.string.com_error_info_net_again), this.fragment.clickListener);
	}
}
