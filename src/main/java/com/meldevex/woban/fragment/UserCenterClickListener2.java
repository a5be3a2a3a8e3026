/*
 * Opens UserCenterActivity with the "identity" extra set to "MainActivity", keeping the intent in
 * the fragment's userCenterIntent field.
 */
package com.meldevex.woban.fragment;

import android.content.Intent;
import android.view.View;

import com.meldevex.woban.activity.UserCenterActivity;

final class UserCenterClickListener2 implements View.OnClickListener {
	final NewDemandFragment fragment;
	
	UserCenterClickListener2(NewDemandFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Each click builds a new intent that replaces whatever the field held before.
		fragment.userCenterIntent = new Intent(fragment.context, UserCenterActivity.class);
        fragment.userCenterIntent.putExtra("identity", "MainActivity");
        fragment.startActivity(fragment.userCenterIntent);
	}
}
