/*
 * Full-screen image browser: it takes relative image paths from the "listUrl" extra and a start
 * index from "position". Each path is shown in a zoomable PhotoView loaded from filedownurl
 * followed by the path, and pages are labelled "n/total". The labels are built once in onCreate
 * and kept in pageLabels beside pageText for ViewPagerPageChangeListener, which receives the
 * activity. The HackyViewPager lock state is carried across recreation under "isLocked".
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldevex.woban.R;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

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
		viewPager = (HackyViewPager) findViewById(R.id.view_pager);
		pageText = (TextView) findViewById(R.id.mTextView);
		urls = getIntent().getExtras().getStringArrayList("listUrl");
		position = getIntent().getExtras().getInt("position");
		pageLabels = new ArrayList();
		// Index i gets label i + 1 over the total, so three paths give "1/3", "2/3" and "3/3".
		for (int i = 0; i < urls.size(); i++) {
			pageLabels.add(new StringBuilder(String.valueOf(i + 1)).append("/").append(urls.size()).toString());
		}
		// position defaults to 0 when absent and must be below urls.size(); an empty list makes
		// even 0 out of range, and get throws.
		pageText.setText((CharSequence) pageLabels.get(position));
		viewPager.setAdapter(new SamplePagerAdapter(this));
		viewPager.setCurrentItem(position);
		viewPager.setOnPageChangeListener(new ViewPagerPageChangeListener(this));
		if (savedInstanceState != null) {
			boolean isLocked = savedInstanceState.getBoolean("isLocked", false);
			((HackyViewPager) viewPager).setLocked(isLocked);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		boolean isLockable;
		// A null pager, or one that is not a HackyViewPager, skips saving, and onCreate then falls
		// back to the default false.
		if ((viewPager != null) && (viewPager instanceof HackyViewPager))
			isLockable = true;
		else
			isLockable = false;
		if (isLockable)
			outState.putBoolean("isLocked", ((HackyViewPager) viewPager).isLocked());
		super.onSaveInstanceState(outState);
	}

	static class SamplePagerAdapter extends PagerAdapter
	{

		final ViewPagerActivity activity;

		public int getCount()
		{
			return activity.urls.size();
		}

		/**
		 * Each page is a new PhotoView that is added to the container and returned itself. That is
		 * why destroyItem can remove the object directly and isViewFromObject can compare by
		 * identity.
		 */
		public Object instantiateItem(ViewGroup container, int position)
		{
			Context context = container.getContext();
			PhotoView photoView = new PhotoView(context);
			ImageLoader.getInstance().displayImage((new StringBuilder(String
					.valueOf(ApiPreferences.getInstance(activity.context)
							.loadApiEndpoints().filedownurl))).append((String)activity.urls
							.get(position)).toString(), photoView);
			// Each page fills the pager in both directions.
			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return photoView;
		}

		public void destroyItem(ViewGroup container, int position, Object object)
		{
			container.removeView((View)object);
		}

		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}

		public SamplePagerAdapter(ViewPagerActivity viewPagerActivity)
		{
			activity = viewPagerActivity;
		}
	}
}
