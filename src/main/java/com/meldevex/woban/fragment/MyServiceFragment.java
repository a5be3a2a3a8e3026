/*
 * Hosts the undone and done service lists as two child fragments in an XViewPager whose pages are
 * tied to the two tabs of the TitleView. The starting tab comes from the "myServiceFragment"
 * argument. onResume forwards the resume to the child on the visible page, but only when the
 * hosting MakeMoneyActivity reports this fragment as current. Children call isCurrentFragment to
 * decide whether to load.
 */
package com.meldevex.woban.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldevex.woban.R;
import com.meldevex.woban.activity.MakeMoneyActivity;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.widget.TitleView;
import com.meldevex.woban.widget.XViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 我的服务的页面
 * 
 * 
 */
public class MyServiceFragment extends BaseFragment {

	private TitleView titleView;
	XViewPager viewPager;
	private List fragments;
	private MakeMoneyActivity activity;
	private FragmentManager fragmentManager;

	private int tabIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// The fragment must be created with arguments; a missing key gives 0, which opens the
		// undone tab.
		tabIndex = bundle.getInt("myServiceFragment");
		if (getActivity() != null) {
			// Stays null for other hosts; onResume then skips forwarding, and isCurrentFragment
			// needs it to be set.
			if (getActivity() instanceof MakeMoneyActivity) {
				activity = (MakeMoneyActivity) getActivity();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_service_my_service, container, false);
		titleView = (TitleView) contentView.findViewById(R.id.mTitleView);
		viewPager = (XViewPager) contentView.findViewById(R.id.mViewPager);

		titleView.setRightButton(R.drawable.ic_user_selector, new OpenUserCenterListener(this));
		titleView.setTabs(ResourceUtils.getString(context,R.string.com_incompleted_service),
				ResourceUtils.getString(context,R.string.com_completed_service), leftTabListener,rightTabListener);
		// Position 0 is the undone list and 1 the done list; the tab selectors and
		// isCurrentFragment depend on this order.
		fragments = new ArrayList();
		fragments.add(new MyServiceUndoneFragment());
		fragments.add(new MyServiceDoneFragment());

		fragmentManager = getChildFragmentManager();
		FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(fragmentManager, viewPager, fragments);
		viewPager.setAdapter(adapter);

		// Any value other than 0 or 1 leaves the pager on its default page with no tab explicitly
		// selected.
		if (tabIndex == 0) {
			selectUndoneTab();
		} else if (1 == tabIndex) {
			selectDoneTab();
		}
		return contentView;
	}

	private View.OnClickListener leftTabListener = new SwitchToFirstTabListener(
			this);

	private View.OnClickListener rightTabListener = new SwitchToSecondTabListener(
			this);
	public final void selectUndoneTab() {
		// The pager page and the title tab are switched together so they stay matched.
		viewPager.setCurrentItem(0);
		titleView.setTabSelected(0);
	}

	public final void selectDoneTab() {
		viewPager.setCurrentItem(1);
		titleView.setTabSelected(1);
	}

	/**
	 * 当前页面可见时刷新子页面
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Calling the visible child's onResume makes that child run its own isCurrentFragment
		// check and load if needed.
		if (activity != null && activity.isCurrentFragment(this)) {
			((Fragment) fragments.get(viewPager.getCurrentItem())).onResume();
		}
	}

	public final boolean isCurrentFragment(Fragment fragment) {
		// Uses reference equality: true only for the exact child instance on the current page, and
		// only while this fragment is itself current in the activity.
		return activity.isCurrentFragment(this)
				&& fragments.get(viewPager.getCurrentItem()) == fragment;
	}

	public final List getFragments() {
		// Returns the same list the pager adapter was built with, not a copy.
		return fragments;
	}
}
