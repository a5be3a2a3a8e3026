/*
 * Runs the four-page home screen shared by the demand-side and service-side homes. A subclass
 * loads its layout, then calls setPages once with its page list, a page listener and a message
 * receiver. Tab clicks move the pager through onCheckedChanged, and pages chosen by intent go
 * through showPage, which lets the listener move the tab. The fragments list, the pager and the
 * tab group are shared state, so tab order and list order must match.
 */
package com.meldevex.woban.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import com.meldevex.woban.R;
import com.meldevex.woban.fragment.FragmentViewPagerAdapter;
import com.meldevex.woban.fragment.IndexListener;
import com.meldevex.woban.util.CoordinateSaver;
import com.meldevex.woban.util.LocationHelper;
import com.meldevex.woban.widget.XViewPager;

import java.util.List;

/***
 * 两个首页（MainActivity、MakeMoneyActivity）共用的部分：四个标签页、底部标签和新消息红点
 */
public abstract class HomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
	/** 标签页 **/
	XViewPager viewPager;
	/**
	 * Set once in setPages; index i is the page for the i-th tab button.
	 */
	private List fragments;
	/** 底部标签 **/
	RadioGroup tabGroup;
	/** 新消息红点 **/
	View unreadBadge;

	/**
	 * Called by showPage with the new page index; it must be set before showPage first runs.
	 */
	private IndexListener pageChangeListener;
	/**
	 * Kept so onDestroy can unregister the same receiver that setPages registered.
	 */
	private BroadcastReceiver messageReceiver;

	/**
	 * 装入四个页面，翻到 intent 的 page 页（listener 选中标签，须在标签找到之后）；receiver 接收 action
	 * 的新消息广播
	 */
	final void setPages(List pages, IndexListener listener, BroadcastReceiver receiver, String action) {
		viewPager = (XViewPager) findViewById(R.id.mViewPager);
		tabGroup = (RadioGroup) findViewById(R.id.rgTabs);
		unreadBadge = findViewById(R.id.vUnreadBadge);
		// Assigned before the tab listener is attached, because onCheckedChanged reads this list
		// as soon as a tab becomes checked.
		fragments = pages;
		pageChangeListener = listener;
		viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), viewPager, fragments));
		tabGroup.setOnCheckedChangeListener(this);
		// Runs only after the listener, the tab listener and the fragment list are all set, so a
		// tab selected by the page listener reaches a complete onCheckedChanged; a missing "page"
		// extra opens page 0.
		showPage(getIntent().getIntExtra("page", 0));
		messageReceiver = receiver;
		// RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching this receiver;
		// only this app's broadcasts for the given action arrive.
		registerReceiver(messageReceiver, new IntentFilter(action), RECEIVER_NOT_EXPORTED);
		// 定位，发布需求和附近的需求用保存的经纬度
		LocationHelper.getInstance().requestLocation(getApplicationContext(), new CoordinateSaver(getApplicationContext()));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls see the new extras rather than
		// the launch ones.
		setIntent(intent);
		// Without a "page" extra the current page stays as it is.
		if (intent.hasExtra("page")) {
			showPage(intent.getIntExtra("page", 0));
		}
	}

	/**
	 * 翻到第 page 页，再由页面监听选中对应的标签
	 */
	private void showPage(int page) {
		viewPager.setCurrentItem(page);
		pageChangeListener.onIndexChanged(page);
	}

	/**
	 * 点击标签：翻页；消息页去掉红点；已显示过的页面按 onResume 刷新
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The page is the checked button's position among the group's children; for example,
		// checking the fourth child gives page 3, the message page.
		int page = group.indexOfChild(group.findViewById(checkedId));
		viewPager.setCurrentItem(page);
		if (page == 3) {
			unreadBadge.setVisibility(View.GONE);
		}
		Fragment fragment = (Fragment) fragments.get(page);
		// A page shown for the first time has no view yet and gets its normal lifecycle from the
		// adapter; only pages built earlier are refreshed by calling onResume directly.
		if (fragment.getView() != null) {
			fragment.onResume();
		}
	}

	/**
	 * 当前显示的页面是否为 fragment
	 */
	public final boolean isCurrentFragment(Fragment fragment) {
		// Compares by identity with the list entry at the pager's current index.
		return fragments.get(viewPager.getCurrentItem()) == fragment;
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in setPages; the receiver is removed before the activity is
		// torn down.
		unregisterReceiver(messageReceiver);
		super.onDestroy();
	}
}
