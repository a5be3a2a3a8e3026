/*
 * Demo screen for CircleProgressBar: it sets the bar up with a 10000 maximum, a stroke width of 10
 * and theme and white colors, then schedules ProgressTimerTask on a Timer every 10 ms from the
 * start.
 */
package com.meldevex.woban.activity;

import android.os.Bundle;

import com.meldevex.woban.R;
import com.meldevex.woban.widget.CircleProgressBar;

import java.util.Timer;

public class TestActivity extends BaseActivityWithoutFragment{
	CircleProgressBar mCircleProgressBar;
	int progress = 0;
	private Timer timer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		mCircleProgressBar = (CircleProgressBar)findViewById(R.id.mCircleProgressBar);
		mCircleProgressBar.setProgress(progress);
		mCircleProgressBar.setMaxProgress(10000);
		mCircleProgressBar.setWidth(10);
		mCircleProgressBar.setShifted(true);
		mCircleProgressBar.setColor(getResources().getColor(R.color.com_theme));
		mCircleProgressBar.setHintColor(getResources().getColor(R.color.com_white));
		timer = new Timer();  
        timer.schedule(new ProgressTimerTask(this), 0, 10);  
	}

	@Override
	protected void onDestroy() {
		// Cancelling here ends the timer thread, so the task no longer runs against a destroyed
		// activity.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
	}
	
	
}
