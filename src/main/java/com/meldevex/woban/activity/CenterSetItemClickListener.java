/*
 * One click listener shared by several views of MyCenterSetActivity, choosing its action by the
 * clicked view's id. It starts a version check, opens the about, feedback, change-password or
 * WelcomeActivity1 screens, or flips the activity's enabled flag together with the switch button's
 * background. Ids not listed fall to the default case and do nothing.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.view.View;

import com.meldevex.woban.R;

final class CenterSetItemClickListener implements View.OnClickListener {
	final MyCenterSetActivity centerSetActivity;

	CenterSetItemClickListener(MyCenterSetActivity centerSetActivity) {
		this.centerSetActivity = centerSetActivity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = null;
		
		switch (v.getId()) {
			case R.id.check_version:
				centerSetActivity.checkUpdate(centerSetActivity.context);
				break;
			case R.id.about_mi:
				intent = new Intent(centerSetActivity.context, AboutMiActivity.class);
				centerSetActivity.startActivity(intent);
				break;
			// The flag and the switch drawable are changed in the same step, so the button's look
			// matches the flag after every tap: on becomes off and off becomes on.
			case R.id.button_switch:
				if(centerSetActivity.enabled) {
					centerSetActivity.switchButton.setBackgroundResource(R.drawable.bg_button_switch_off);
					centerSetActivity.enabled = false;
				} else {
					centerSetActivity.switchButton.setBackgroundResource(R.drawable.bg_button_switch_on);
					centerSetActivity.enabled = true;
				}
				break;
			case R.id.feed_back:
				intent = new Intent(centerSetActivity.context, FeedbackActivity.class);
				centerSetActivity.startActivity(intent);
				break;
			case R.id.change_password:
				intent = new Intent(centerSetActivity.context, ChangPassWordActivity.class);
				centerSetActivity.startActivity(intent);
				break;
			case R.id.funtion:
				intent = new Intent(centerSetActivity.context, WelcomeActivity1.class);
				// WelcomeActivity1 receives "funtion_page" as the string "0", not as an int, so
				// the reading side has to use getStringExtra.
				intent.putExtra("funtion_page", "0");
				centerSetActivity.startActivity(intent);
				break;
			default:
				break;
		}
	}
}
