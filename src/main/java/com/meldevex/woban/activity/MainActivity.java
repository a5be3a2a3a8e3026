/*
 * Builds the demand-side home: four pages in tab order (new demand, my demands, timeline,
 * messages), handed to HomeActivity.setPages together with this screen's page listener, message
 * receiver and broadcast action. onCreate also asks the server for notices and for the user's
 * details. Each onResume saves identity 0 and asks for the unread-message count. A later intent
 * can switch the my-demands page between its undone and done lists, and the back key opens an exit
 * dialog instead of closing the screen.
 */
package com.meldevex.woban.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.meldevex.woban.R;
import com.meldevex.woban.fragment.MessageFragment;
import com.meldevex.woban.fragment.MyDemandFragment;
import com.meldevex.woban.fragment.NewDemandFragment;
import com.meldevex.woban.fragment.TimelineFragment;
import com.meldevex.woban.model.UserInfo;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ServerApi;
import com.meldevex.woban.widget.ExitDialog;

import java.util.ArrayList;
import java.util.List;

/***
 * 需求者首页：发布需求、我的需求、朋友动态、消息四个标签
 */
public class MainActivity extends HomeActivity {
	/** 底部标签 **/
	RadioButton issueDemandTab, myDemandTab, friendsTab, messageTab;

	/** 公告对话框 **/
	Dialog noticeDialog;

	/**
	 * Kept so onNewIntent can switch its inner tab after creation.
	 */
	private MyDemandFragment myDemandFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		issueDemandTab = (RadioButton) findViewById(R.id.rbIssueDemand);
		myDemandTab = (RadioButton) findViewById(R.id.rbMyDemand);
		friendsTab = (RadioButton) findViewById(R.id.rbFriends);
		messageTab = (RadioButton) findViewById(R.id.rbMessage);

		// 我的需求页：second_page 选择未完成(0)或已完成(1)
		myDemandFragment = new MyDemandFragment();
		Bundle bundle = new Bundle();
		// Without "second_page" the value is 0, so the undone list is shown first; the fragment
		// reads it under the key "myDemandFragment".
		bundle.putInt("myDemandFragment", getIntent().getIntExtra("second_page", 0));
		myDemandFragment.setArguments(bundle);

		// The list order must match the tab buttons, because HomeActivity turns a button's
		// position into a list index, and index 3 is the message page.
		List fragments = new ArrayList();
		fragments.add(new NewDemandFragment());
		fragments.add(myDemandFragment);
		fragments.add(new TimelineFragment());
		fragments.add(new MessageFragment());
		setPages(fragments, new MainPageChangeListener(this), new MainMessageReceiver(this),
				"com.meldevex.ACTION_MAIN_ACTIVITY");

		// 公告（只取上次显示的公告之后的）和常用地址
		UserInfo userInfo = LoginPreferences.getInstance(context).loadUserProfile();
		// ResourceUtils.getAnnouncementId supplies the id of the last notice shown;
		// MainNoticeCallback handles the reply.
		ServerApi.getMessageHistory(context, userInfo.userKey, userInfo.userId, "0", "1",
				ResourceUtils.getAnnouncementId(context), new MainNoticeCallback(this, context, "MainActivity_notice"));
		// The user's detail reply goes to MainAddressCallback, which handles the saved addresses.
		ServerApi.getUserDetail(context, userInfo.userKey, userInfo.userId,
				new MainAddressCallback(this, context, "MainActivity_address"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 当前身份：需求者(0)，聊天按它发送身份、查看未完成订单
		LoginPreferences.saveCurrentIdentity(context, 0);
		// 未读消息数
		UserInfo userInfo = LoginPreferences.getInstance(context).loadUserProfile();
		// Sent on every resume, so the count is fetched again each time the user returns to this
		// screen.
		ServerApi.notifyUser(context, userInfo.userKey, userInfo.userId,
				new MainMessageCountCallback(this, context, "MainActivity_messageCount"));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// super runs first, so HomeActivity stores the intent and moves to the "page" extra before
		// the inner tab changes.
		super.onNewIntent(intent);
		// If the my-demands page has no view yet, the new second_page is not applied here; the
		// fragment keeps the argument set in onCreate.
		if (intent.hasExtra("second_page") && myDemandFragment.getView() != null) {
			// For example, second_page 1 selects the done list; 0 or any other value selects the
			// undone list.
			if (intent.getIntExtra("second_page", 0) == 1) {
				myDemandFragment.selectDoneTab();
			} else {
				myDemandFragment.selectUndoneTab();
			}
		}
	}

	/**
	 * 显示公告，确定按钮关闭
	 */
	static void showNotice(MainActivity activity, String content) {
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_notice, null);
		((TextView) view.findViewById(R.id.tvNoticeContent)).setText(content);
		view.findViewById(R.id.tvNoticeSure).setOnClickListener(new MainDialogCancelListener(activity));
		// The dialog is kept in noticeDialog on the activity, and the confirm button's listener is
		// built with the same activity.
		activity.noticeDialog = new Dialog(activity, R.style.MyDialog);
		activity.noticeDialog.setContentView(view);
		activity.noticeDialog.show();
	}

	@Override
	public void onBackPressed() {
		// The back key never finishes the screen directly; the exit dialog reports back through
		// MainCallback.
		new ExitDialog(context, new MainCallback(this)).show();
	}
}
