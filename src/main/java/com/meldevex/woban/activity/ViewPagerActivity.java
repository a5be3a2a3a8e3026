package com.meldevex.woban.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.meldevex.woban.R;
import com.meldevex.woban.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through images whose paths arrive in the "listUrl" extra, opening at the "position" extra.
 */
public class ViewPagerActivity extends BaseActivityWithoutFragment {

	private ViewPager viewPager;
	List urls;
	private int position;
	TextView pageText;
	ArrayList pageLabels;
	private View.OnClickListener clickListener = new ViewPagerClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_pager);
		viewPager = (ViewPager) HackyViewPager.class.cast(findViewById(R.id.view_pager));
		pageText = (TextView) findViewById(R.id.mTextView);
		// Extras must be present. position defaults to 0 and must be inside the list, or the label
		// lookup throws.
		urls = getIntent().getExtras().getStringArrayList("listUrl");
		position = getIntent().getExtras().getInt("position");
		pageLabels = new ArrayList();
		for (int i = 0; i < urls.size(); i++) {
			// Labels are 1-based: the third of five images reads "3/5".
			pageLabels.add(new StringBuilder(String.valueOf(i + 1)).append("/").append(urls.size()).toString());
		}
		pageText.setText((CharSequence) pageLabels.get(position));
		viewPager.setAdapter(new ViewPagerActivity$SamplePagerAdapter(this));
		viewPager.setCurrentItem(position);
		viewPager.setOnPageChangeListener(new ViewPagerPageChangeListener(this));
		// The lock state is restored only after recreation. The cast requires the view to be a
		// HackyViewPager.
		if (savedInstanceState != null) {
			boolean isLocked = savedInstanceState.getBoolean("isLocked", false);
			((HackyViewPager) viewPager).setLocked(isLocked);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		boolean isLockable;
		if ((viewPager != null) && (viewPager instanceof HackyViewPager))
			isLockable = true;
		else
			isLockable = false;
		// Only a HackyViewPager has a lock state to save.
		if (isLockable)
			outState.putBoolean("isLocked", ((HackyViewPager) viewPager).isLocked());
		super.onSaveInstanceState(outState);
	}
}
