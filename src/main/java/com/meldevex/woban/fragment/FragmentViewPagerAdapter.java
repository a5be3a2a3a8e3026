package com.meldevex.woban.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.meldevex.woban.R;

import java.util.List;

/**
 * Pages of fragments. A page's fragment is added to the manager without a container the first time
 * it is shown, and its view is put into the pager; it stays added when its view leaves. The current
 * page's fragment has the user-visible hint.
 */
public class FragmentViewPagerAdapter extends PagerAdapter {
	private final FragmentManager fragmentManager;
	private final List fragments;
	private Fragment current;

	public FragmentViewPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager, List fragments) {
		this.fragmentManager = fragmentManager;
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((Fragment) object).getView() == view;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) fragments.get(position);
		if (!fragment.isAdded()) {
			if (fragment instanceof BaseFragment) {
				((BaseFragment) fragment).parentFragment = findParent(container);
			}
			fragment.setUserVisibleHint(false);
			fragmentManager.beginTransaction().add(fragment, null).commitAllowingStateLoss();
			fragmentManager.executePendingTransactions();
		}
		View view = fragment.getView();
		if (view.getParent() == null) {
			container.addView(view);
		}
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(((Fragment) object).getView());
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		if (object != current) {
			if (current != null) {
				current.setUserVisibleHint(false);
			}
			current = (Fragment) object;
			current.setUserVisibleHint(true);
		}
	}

	/**
	 * The fragment whose view holds the pager, if any.
	 */
	private static Fragment findParent(View pager) {
		for (ViewParent parent = pager.getParent(); parent instanceof View; parent = parent.getParent()) {
			Object fragment = ((View) parent).getTag(R.id.fragment);
			if (fragment != null) {
				return (Fragment) fragment;
			}
		}
		return null;
	}
}
