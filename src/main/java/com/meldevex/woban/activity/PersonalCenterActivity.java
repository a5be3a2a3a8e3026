/*
 * Shows the free personal-center layout; no views are looked up or wired.
 */
package com.meldevex.woban.activity;

import android.os.Bundle;

import com.meldevex.woban.R;

public class PersonalCenterActivity extends BaseActivityWithoutFragment {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center_free);
	}
}
