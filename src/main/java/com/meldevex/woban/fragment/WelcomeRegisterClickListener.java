/*
 * On click, records the version state through WelcomeFragment4.saveVersion, then opens
 * RegisterDtailActivity. It then finishes the host activity, so pressing Back does not return to
 * the welcome screen. saveVersion runs before anything is started.
 */
package com.meldevex.woban.fragment;

import android.content.Intent;
import android.view.View;

import com.meldevex.woban.activity.RegisterDtailActivity;

final class WelcomeRegisterClickListener implements View.OnClickListener {
	final WelcomeFragment4 welcomeFragment;

	WelcomeRegisterClickListener(WelcomeFragment4 welcomefragment4) {
		welcomeFragment = welcomefragment4;
	}

	@Override
	public final void onClick(View view) {
		WelcomeFragment4.saveVersion(welcomeFragment);
		Intent intent = new Intent(welcomeFragment.context, RegisterDtailActivity.class);
		welcomeFragment.startActivity(intent);
		welcomeFragment.getActivity().finish();
	}
}
