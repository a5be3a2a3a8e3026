/*
 * Builds the service-side home: four pages in tab order (nearby demands, my services, timeline,
 * messages), passed to HomeActivity.setPages with this screen's listener, receiver and broadcast
 * action. Each onResume saves identity 1 and asks for the unread-message count. A later intent
 * with "second_page" switches the my-services page between undone and done, and it first marks the
 * done list to reload. The back key opens an exit dialog.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;

import com.meldevex.woban.R;
import com.meldevex.woban.fragment.MessageFragment;
import com.meldevex.woban.fragment.MyServiceDoneFragment;
import com.meldevex.woban.fragment.MyServiceFragment;
import com.meldevex.woban.fragment.NearbyDemandFragment;
import com.meldevex.woban.fragment.TimelineFragment;
import com.meldevex.woban.model.UserInfo;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ServerApi;
import com.meldevex.woban.widget.ExitDialog;

import java.util.ArrayList;
import java.util.List;

/***
 * 服务者首页：附近需求、我的服务、朋友动态、消息四个标签
 */
public class MakeMoneyActivity extends HomeActivity {
	/** 底部标签 **/
	RadioButton nearbyDemandTab, myServiceTab, friendsTab, messageTab;

	/**
	 * Kept so onNewIntent can reach its inner pages and tabs.
	 */
	private MyServiceFragment myServiceFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_make_money);
		nearbyDemandTab = (RadioButton) findViewById(R.id.rbNearbyDemand);
		myServiceTab = (RadioButton) findViewById(R.id.rbMyService);
		friendsTab = (RadioButton) findViewById(R.id.rbFriends);
		messageTab = (RadioButton) findViewById(R.id.rbMessage);

		// 我的服务页：second_page 选择未完成(0)或已完成(1)
		myServiceFragment = new MyServiceFragment();
		Bundle bundle = new Bundle();
		// Without "second_page" the value is 0 (undone list); the fragment reads it under the key
		// "myServiceFragment".
		bundle.putInt("myServiceFragment", getIntent().getIntExtra("second_page", 0));
		myServiceFragment.setArguments(bundle);

		// The order must match the tab buttons, since HomeActivity maps a button's position to
		// this index.
		List fragments = new ArrayList();
		fragments.add(new NearbyDemandFragment());
		fragments.add(myServiceFragment);
		fragments.add(new TimelineFragment());
		fragments.add(new MessageFragment());
		setPages(fragments, new MakeMoneyPageChangeListener(this), new MakeMoneyMessageReceiver(this),
				"com.meldevex.ACTION_MAKE_MONEY_ACTIVITY");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 当前身份：服务者(1)，聊天按它发送身份、查看未完成订单
		LoginPreferences.saveCurrentIdentity(context, 1);
		// 未读消息数
		UserInfo userInfo = LoginPreferences.getInstance(context).loadUserProfile();
		// Sent on every resume, so the unread count is refreshed whenever the screen returns.
		ServerApi.notifyUser(context, userInfo.userKey, userInfo.userId,
				new MakeMoneyMessageCountCallback(this, context, "MakeMoneyActivity_messageCount"));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only applied once the my-services page has a view; before that, the onCreate argument
		// decides the first list.
		if (intent.hasExtra("second_page") && myServiceFragment.getView() != null) {
			if (intent.getIntExtra("second_page", 0) == 1) {
				// 刚完成的订单：已加载过的已完成列表在显示时重新加载
				((MyServiceDoneFragment) myServiceFragment.getFragments().get(1)).markForReload();
				myServiceFragment.selectDoneTab();
			} else {
				myServiceFragment.selectUndoneTab();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The back key never closes the screen directly; MakeMoneyCallback gets the dialog's
		// result.
		new ExitDialog(context, new MakeMoneyCallback(this)).show();
	}
}
