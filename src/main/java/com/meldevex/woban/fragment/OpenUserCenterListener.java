/*
 * Opens the user center screen from the service pages, passing identity "MakeMoneyActivity", page
 * 1 and the pager's current page as second_page.
 */
package com.meldevex.woban.fragment;

import android.content.Intent;
import android.view.View;

import com.meldevex.woban.activity.UserCenterActivity;

final class OpenUserCenterListener implements View.OnClickListener {
	final MyServiceFragment fragment;

	OpenUserCenterListener(MyServiceFragment myServiceFragment) {
		fragment = myServiceFragment;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(fragment.context, UserCenterActivity.class);
		intent.putExtra("identity", "MakeMoneyActivity");
		intent.putExtra("page", 1);
		intent.putExtra("second_page", this.fragment.viewPager.getCurrentItem());
		this.fragment.startActivity(intent);
	}
}
