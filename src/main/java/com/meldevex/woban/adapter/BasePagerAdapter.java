/*
 * Serves a list of prebuilt page Views to a ViewPager. instantiateItem adds the View at a position
 * to the container and returns that same View as the page key, which is why isViewFromObject can
 * compare by identity. destroyItem removes the View again, and the page list starts empty unless
 * one is passed in.
 */
package com.meldevex.woban.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BasePagerAdapter extends PagerAdapter {

	private List pages = new ArrayList();

	public BasePagerAdapter() {
	}

	public BasePagerAdapter(List pages) {
		this.pages = pages;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) pages.get(position));
	}

	@Override
	public Object instantiateItem(View containner, int element) {
		((ViewPager) containner).addView((View) pages.get(element));
		return pages.get(element);
	}

}
