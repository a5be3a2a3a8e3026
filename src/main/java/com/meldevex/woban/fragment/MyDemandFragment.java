/*
 * Hosts two child list pages in a pager driven by two title tabs: undone demands at index 0 and
 * done demands at index 1. The "myDemandFragment" argument picks the first tab shown. showTab
 * keeps the pager position, the tab highlight and the child refresh in step. Each child asks
 * isCurrentFragment before loading, so only the visible child reloads.
 */
package com.meldevex.woban.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldevex.woban.R;
import com.meldevex.woban.activity.MainActivity;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.widget.TitleView;
import com.meldevex.woban.widget.XViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 我的需求的页面
 * 
 * 
 */
public class MyDemandFragment extends BaseFragment {

	private TitleView titleView;
	XViewPager viewPager;
	List fragments;
	private MainActivity mainActivity;
	Intent intent;

	/**
	 * Stays 0 when there are no arguments; any value other than 1 opens the undone tab.
	 */
	private int tabIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// MainActivity passes its "second_page" extra as "myDemandFragment": 0 undone, 1 done.
		Bundle bundle = getArguments();
		if (bundle != null) {
			tabIndex = bundle.getInt("myDemandFragment");
		}
		if (getActivity() instanceof MainActivity) {
			mainActivity = (MainActivity) getActivity();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_my_demand, container, false);
		titleView = (TitleView) contentView.findViewById(R.id.mTitleView);
		viewPager = (XViewPager) contentView.findViewById(R.id.mViewPager);

		titleView.setLeftButton(R.drawable.ic_user_selector, new MyDemandUserCenterClickListener(this));
		titleView.setRightButton(R.drawable.ic_refresh, new MyDemandAddClickListener(this));
		titleView.setTabs(ResourceUtils.getString(context, R.string.com_incompleted_demand),
				ResourceUtils.getString(context, R.string.com_completed_demand),
				new MyDemandUndoneTabClickListener(this), new MyDemandDoneTabClickListener(this));
		// Index 0 is undone and index 1 is done, as the tabs and tabIndex.
		fragments = new ArrayList();
		fragments.add(new MyDemandUndoneFragment());
		fragments.add(new MyDemandsDoneFragment());
		// Children are added through getChildFragmentManager, so getParentFragment in each child
		// returns this page.
		viewPager.setAdapter(new FragmentViewPagerAdapter(getChildFragmentManager(), viewPager, fragments));

		if (tabIndex == 1) {
			selectDoneTab();
		} else {
			selectUndoneTab();
		}
		return contentView;
	}

	public final void selectUndoneTab() {
		showTab(0);
	}

	public final void selectDoneTab() {
		showTab(1);
	}

	/**
	 * 翻到第 index 页并选中标签；已显示过的子页面按 onResume 刷新
	 */
	private void showTab(int index) {
		// The pager moves first so that isCurrentFragment, which the child's onResume checks,
		// already names the new child.
		viewPager.setCurrentItem(index);
		titleView.setTabSelected(index);
		Fragment child = (Fragment) fragments.get(index);
		// A child whose view is not created yet is skipped; its own onResume runs later.
		if (child.getView() != null) {
			child.onResume();
		}
	}

	/**
	 * 当前页面可见时刷新子页面
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Forwards the resume to the child on screen, and only while this page is current in
		// MainActivity.
		if (mainActivity != null && mainActivity.isCurrentFragment(this)) {
			((Fragment) fragments.get(viewPager.getCurrentItem())).onResume();
		}
	}

	/**
	 * True only when this page is current in MainActivity and the given fragment is the pager's
	 * current item.
	 */
	public final boolean isCurrentFragment(Fragment fragment) {
		// Compares by identity against the list entry at the pager's current index.
		return mainActivity != null && mainActivity.isCurrentFragment(this)
				&& fragments.get(viewPager.getCurrentItem()) == fragment;
	}
}
