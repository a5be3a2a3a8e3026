/*
 * Hosts two swipeable pages in a ViewPager, the owned-service and un-owned-service fragments, with
 * a pair of tab buttons above them. The fragment list is fixed at index 0 owned and index 1
 * un-owned, and every cast in the update and refresh methods depends on that order. The tab
 * buttons are static, so other classes can reach them without an activity reference. The highlight
 * methods recolour the tabs, and the update methods write each fragment's service count into them.
 * A new intent delivered to a running instance refreshes whichever page is showing.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.meldevex.woban.R;
import com.meldevex.woban.fragment.FragmentViewPagerAdapter;
import com.meldevex.woban.fragment.OwnServiceFragment;
import com.meldevex.woban.fragment.UnOwnServiceFragment;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.widget.TitleView;

import java.util.ArrayList;

public class ApplyMyServiceActivity extends BaseActivity {
	ViewPager viewPager;
	private TitleView titleView;
	private LinearLayout demandLayout;
	private ArrayList fragments;
	/**
	 * Static, so they hold the most recently created instance's buttons; onDestroy clears them
	 * only if they still belong to this instance.
	 */
	public static Button leftDemandButton;
	public static Button rightDemandButton;
	public Fragment ownServiceFragment = new OwnServiceFragment();
	public Fragment unOwnServiceFragment = new UnOwnServiceFragment();
	private FragmentManager fragmentManager;
	private ApplyMyServicePageChangeListener pageChangeListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_myservice);

		titleView = (TitleView)findViewById(R.id.mTitleView);
		viewPager = (ViewPager)findViewById(R.id.mViewPager);
		
		titleView.setTitle(ResourceUtils.getString(context,R.string.com_service_apply));
		titleView.setLeftButton(R.drawable.ic_com_back, new BackClickListener(this));
		
		fragments = new ArrayList();
		fragments.add(ownServiceFragment);
		fragments.add(unOwnServiceFragment);
		fragmentManager = this.getSupportFragmentManager();
		FragmentViewPagerAdapter adpater = new FragmentViewPagerAdapter(
				fragmentManager, viewPager, fragments);
		pageChangeListener = new ApplyMyServicePageChangeListener(this);
		
		viewPager.setAdapter(adpater);
		viewPager.setOnPageChangeListener(pageChangeListener);

		demandLayout = (LinearLayout) findViewById(R.id.demand_layout);
		leftDemandButton = (Button) findViewById(R.id.bt_left_demand);
		rightDemandButton = (Button) findViewById(R.id.bt_right_demand);

		leftDemandButton.setOnClickListener(tabClickListener);
		rightDemandButton.setOnClickListener(tabClickListener);

	}

	/**
	 * Created at construction time, before onCreate, so it is non-null when it is assigned to both
	 * tab buttons.
	 */
	View.OnClickListener tabClickListener = new ApplyTabClickListener(this);

	
	protected final void highlightLeftTab() {
		// The selected tab gets black text and the other gets white, and the strip's background
		// drawable is swapped to match.
		leftDemandButton.setTextColor(getResources().getColor(R.color.com_black));
		rightDemandButton.setTextColor(getResources().getColor(R.color.com_white));
		demandLayout.setBackgroundResource(R.drawable.bg_radio_right);
	}

	protected final void highlightRightTab() {
		leftDemandButton.setTextColor(getResources().getColor(R.color.com_white));
		rightDemandButton.setTextColor(getResources().getColor(R.color.com_black));
		demandLayout.setBackgroundResource(R.drawable.bg_radio_left);
	}
	

	/**
	 * 更新已选择服务数量
	 */
	public final void updateLeftButtonText(){
		String count = String.valueOf(((OwnServiceFragment)fragments.get(0)).getServiceCount());
		// Shows the label followed by the count in parentheses, so a count of 3 yields the label
		// then "(3)".
		leftDemandButton.setText(ResourceUtils.getString(context,R.string.com_selected_service) + "(" + count + ")");
	}
	
	/**
	 * 更新未选择服务数量
	 */
	public final void updateRightButtonText(){
		String count = null;
		if(null != fragments){
			count = String.valueOf(((UnOwnServiceFragment)fragments.get(1)).getServiceCount());
		}
		rightDemandButton.setText(ResourceUtils.getString(context,R.string.com_unselected_service) + "(" + count + ")");
	}
	
	/**
	 * 刷新已选择的服务
	 */
	public final void refreshOwnFragment(){
		((OwnServiceFragment)fragments.get(0)).refresh();
	}
	
	/**
	 * 刷新未选择的服务
	 */
	public final void refreshUnOwnFragment(){
		((UnOwnServiceFragment)fragments.get(1)).refresh();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);		
		// Replaces the stored intent, so later getIntent calls see this intent and not the one
		// that first started the activity.
		setIntent(intent);
		int currentIndex = viewPager.getCurrentItem();
		// Page 0 is the owned list; any other index refreshes the un-owned list.
		if (currentIndex == 0){
			refreshOwnFragment();
		} else {
			refreshUnOwnFragment();
		}		
	}	

	@Override
	protected void onDestroy() {
		// Another instance may have overwritten the static buttons since this one was created, so
		// comparing them with this activity's own views avoids clearing that instance's
		// references.
		if (leftDemandButton == findViewById(R.id.bt_left_demand)) {
			leftDemandButton = null;
		}
		if (rightDemandButton == findViewById(R.id.bt_right_demand)) {
			rightDemandButton = null;
		}
		super.onDestroy();
	}
	
}
