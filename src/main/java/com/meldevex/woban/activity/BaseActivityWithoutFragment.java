/*
 * Adds page-level Analytics tracking, keyed by the activity's simple class name.
 */
package com.meldevex.woban.activity;

import android.os.Bundle;

import com.stats.agent.Analytics;

public class BaseActivityWithoutFragment extends BaseActivity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		// Runs before super.onResume, so the page is started before the base class reports the
		// resume.
		Analytics.startPage(this.getClass().getSimpleName());
		super.onResume();
	}

	@Override
	protected void onPause() {
		Analytics.endPage(this.getClass().getSimpleName());
		super.onPause();
	}
}
