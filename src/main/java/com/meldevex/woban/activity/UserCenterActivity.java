/*
 * Shows the user centre: nickname, rating, service count, gold, avatar, an on/off status switch
 * and one of two menu layouts. Data comes by two paths: refreshUserInfo fills the views at once
 * from the profile stored through LoginPreferences, while requestUserInfo hands UserCenterCallback
 * to TaskExecutor. updateIdentityViews runs at the end of each refresh and when a new intent
 * carries a notice. It picks the title, the visible layout and the quick issue button's text and
 * enabled state from identity, isFree, examine and the saved apply status. The apply_result and
 * applyfreeSuccsee extras update that saved status through ResourceUtils.saveApplyStatus.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldevex.woban.R;
import com.meldevex.woban.model.UserInfo;
import com.meldevex.woban.network.TaskExecutor;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.LogUtils;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.meldevex.woban.widget.LoadingDialog;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.RoundedImageView;
import com.meldevex.woban.widget.TitleView;

/***
 * 用户中心
 */
public class UserCenterActivity extends BaseActivityWithoutFragment {
	/** 退出按钮 **/
	private Button backButton;

	private TextView nameText, praiseText, serverNumberText, goldText;

	/** 头像 **/
	private RoundedImageView photoImage;

	/** 加载动画 **/
	LoadingView loadingView;
	/** 开关状态 **/
	String switchStatus;

	LoadingDialog loadingDialog = null;

	/** 是否免费用户标识 **/
	String freeStatus;
	/** scrollView显示内容 **/
	private RelativeLayout simpleIntroLayout;// 个人简介
	private RelativeLayout customStatementLayout;// 定制须知
	private RelativeLayout settingLayout;
	private RelativeLayout careLayout;
	private RelativeLayout messageLayout;
	RelativeLayout invitationLayout;// 邀请好友

	private RelativeLayout messageUnfreeLayout;
	private RelativeLayout careUnfreeLayout;
	private RelativeLayout invitationUnfreeLayout;
	private RelativeLayout settingUnfreeLayout;

	/** 标题条 **/
	private TitleView titleView;
	Button quickIssueButton;

	/** 非免费用户显示对象 **/
	private LinearLayout notFreeLayout;
	/** 免费用户显示对象 **/
	private LinearLayout freeLayout;

	/**
	 * Read from the "page" and "second_page" extras in onResume, each -1 when the extra is absent.
	 */
	private int page, secondPage;

	/** 状态条 **/
	private RelativeLayout statusLayout;
	/**
	 * 进入来源：MainActivity 或 MakeMoneyActivity
	 */
	String identity = "MainActivity";

	/**
	 * Replaced by the stored profile on every refreshUserInfo call; updateIdentityViews reads
	 * isFree and overwrites examine on it.
	 */
	UserInfo userInfo;

	/** 加载图片设置 **/
	private DisplayImageOptions imageOptions;

	private LinearLayout shadowLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_center);

		/** 加载图片设置 **/
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		// One placeholder covers loading, an empty address and a failed load. Images are cached in
		// memory and on disk, and EXIF orientation is applied when decoding.
		builder.showImageOnLoading(R.drawable.ic_loading_rect);
		builder.showImageForEmptyUri(R.drawable.ic_loading_rect);
		builder.showImageOnFail(R.drawable.ic_loading_rect);
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		builder.considerExifParams(true);
		imageOptions = builder.bitmapConfig(Bitmap.Config.ARGB_8888).build();

		titleView = (TitleView) findViewById(R.id.mTitleView);
		titleView.setTitle(ResourceUtils.getString(context,
				R.string.UserCenterActivity_title));
		titleView.setLeftButton(R.drawable.ic_com_back, new UserCenterBackClick(this));

		// 完善信息
		titleView.setRightButton(R.drawable.ic_timeline_new, new OpenChangeInfoClick(this));
		if (getIntent() != null) {
			// Only a non-blank apply_result is saved, so a launch without it keeps the previously
			// saved apply status.
			if (!ToastUtils.isBlank(getIntent().getStringExtra("apply_result"))) {
				ResourceUtils.saveApplyStatus(context,
						getIntent().getStringExtra("apply_result"));
			}

		}
		/** API set **/
		String checkAPI = ApiPreferences.getInstance(context).loadApiEndpoints().filedownurl;
		LogUtils.logIfEnabled();

		String applyFree = getIntent().getStringExtra("applyfreeSuccsee");
		// An applyfreeSuccsee of "unfree" resets the saved apply status to "0"; onNewIntent
		// repeats this for later intents.
		if (applyFree != null && applyFree.equals("unfree")) {
			ResourceUtils.saveApplyStatus(context, "0");
		}
		loadingView = (LoadingView) findViewById(R.id.mLoadingView);
		// layout的contrl set
		simpleIntroLayout = (RelativeLayout) findViewById(R.id.simple_introduce);
		customStatementLayout = (RelativeLayout) findViewById(R.id.custom_statement);
		settingLayout = (RelativeLayout) findViewById(R.id.my_setting);
		careLayout = (RelativeLayout) findViewById(R.id.my_care);
		messageLayout = (RelativeLayout) findViewById(R.id.my_message);
		invitationLayout = (RelativeLayout) findViewById(R.id.invitation_friend);

		backButton = (Button) findViewById(R.id.back_button);
		quickIssueButton = (Button) findViewById(R.id.btnQuickIssue);

		// 免费切换
		notFreeLayout = (LinearLayout) findViewById(R.id.not_free_man);
		freeLayout = (LinearLayout) findViewById(R.id.free_man);

		messageUnfreeLayout = (RelativeLayout) findViewById(R.id.my_message_unfree);
		careUnfreeLayout = (RelativeLayout) findViewById(R.id.my_care_unfree);
		invitationUnfreeLayout = (RelativeLayout) findViewById(R.id.invitation_friend_unfree);
		settingUnfreeLayout = (RelativeLayout) findViewById(R.id.my_setting_unfree);

		// 设置控件
		nameText = (TextView) findViewById(R.id.tvName);
		statusButton = (Button) findViewById(R.id.status);
		photoImage = (RoundedImageView) findViewById(R.id.ivPhoto);
		statusLayout = (RelativeLayout) findViewById(R.id.status_layout);
		shadowLayout = (LinearLayout) findViewById(R.id.rlShadow);
		praiseText = (TextView) findViewById(R.id.praise_text);
		serverNumberText = (TextView) findViewById(R.id.server_number);
		goldText = (TextView) findViewById(R.id.gold_text);

		// clickListener is set by its field initializer, which runs before onCreate, so it is
		// ready here. The one UserCenterClickListener serves all thirteen views registered in this
		// block.
		statusButton.setOnClickListener(clickListener);
		quickIssueButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		simpleIntroLayout.setOnClickListener(clickListener);
		customStatementLayout.setOnClickListener(clickListener);
		settingLayout.setOnClickListener(clickListener);
		careLayout.setOnClickListener(clickListener);
		messageLayout.setOnClickListener(clickListener);
		invitationLayout.setOnClickListener(clickListener);

		messageUnfreeLayout.setOnClickListener(clickListener);
		careUnfreeLayout.setOnClickListener(clickListener);
		invitationUnfreeLayout.setOnClickListener(clickListener);
		settingUnfreeLayout.setOnClickListener(clickListener);
		// The request is sent and the stored profile is shown at once. onResume, which follows
		// onCreate, repeats both unless applyfreeSuccsee is "free", in which case only the request
		// is repeated.
		requestUserInfo();
		refreshUserInfo();

	};

	/**
	 * 执行状态请求任务
	 */
	protected final void requestStatus() {
		TaskExecutor.getInstance().execute(new OrderStatusUpdater(this));
	}

	/***
	 * 获取用户信息的网络请求
	 */
	final void requestUserInfo() {
		TaskExecutor.getInstance().execute(new UserCenterCallback(this));
	}

	/***
	 * 在获取到数据的前提下填充数据
	 */
	final void refreshUserInfo() {
		userInfo = new UserInfo();
		LoginPreferences.getInstance(context);
		userInfo = LoginPreferences.loadUserProfile();
		new StringBuilder("个人中心填充数据").append(userInfo.toString()).toString();
		LogUtils.logIfEnabled();

		// star must parse as a number; a non-numeric or null value makes this line throw and stops
		// the refresh.
		String praise = String.valueOf((int) Double.parseDouble(userInfo.star)
				* 20);
		praise = new StringBuilder(praise).append("%").toString();
		// The percentage shown is star times 20, truncated toward zero: "4.5" gives "90%", and
		// "4.99" gives 99.8, shown as "99%".
		praise = String
				.valueOf((int) (Float.valueOf(userInfo.star).floatValue() * 20.0F));
		praise = new StringBuilder(praise).append("%").toString();

		nameText.setText(userInfo.userNickName);
		praiseText.setText(new StringBuilder(String.valueOf(ResourceUtils.getString(
				context, R.string.com_tvLabelEvaluation))).append(praise)
				.toString());
		serverNumberText.setText(new StringBuilder(String.valueOf(ResourceUtils
				.getString(context, R.string.com_tvLabelServerTimes)))
				.append(userInfo.serviceNum)
				.append(ResourceUtils.getString(context, R.string.com_time)).toString());

		goldText.setText(new StringBuilder(String.valueOf(ResourceUtils.getString(
				context, R.string.UserCenterActivity_gold)))
				.append(userInfo.gold).toString());

		// The avatar address is filedownurl followed directly by the stored headImg, with nothing
		// inserted between them.
		ImageLoader.getInstance()
				.displayImage(new StringBuilder(String.valueOf(ApiPreferences.getInstance(
						context).loadApiEndpoints().filedownurl)).append(
						LoginPreferences.getInstance(context)
								.loadUserProfile().headImg).toString(),
						photoImage, imageOptions);
		switchStatus = userInfo.status;
		// Only the exact string "0" shows the switch as off; null or any other status shows it on.
		if ("0".equals(switchStatus)) {
			statusButton.setBackgroundResource(R.drawable.bg_button_switch_off);
		} else {
			statusButton.setBackgroundResource(R.drawable.bg_button_switch_on);
		}
		updateIdentityViews();

	}

	/**
	 * 根据进入来源和用户类型更新标题、布局和按钮
	 */
	private void updateIdentityViews() {
		String isFree = userInfo.isFree;
		// Only the exact identity "MakeMoneyActivity" selects the earning layout. "MainActivity",
		// null (onResume reads the extra without a default) or any other value selects the demand
		// layout.
		if ("MakeMoneyActivity".equals(identity)) {
			titleView.setTitle(ResourceUtils.getString(context,
					R.string.UserCenterActivity_title_makeMoney));
			notFreeLayout.setVisibility(View.GONE);
			freeLayout.setVisibility(View.VISIBLE);
			quickIssueButton.setText(ResourceUtils.getString(context,
					R.string.UserCenterActivity_Demand_Switch));
		} else {
			titleView.setTitle(ResourceUtils.getString(context,
					R.string.UserCenterActivity_title_demand));
			notFreeLayout.setVisibility(View.VISIBLE);
			freeLayout.setVisibility(View.GONE);
			// A free user ("1") gets the enabled service switch text, and the saved apply status
			// is reset to "0".
			if ("1".equals(isFree)) {
				quickIssueButton.setText(ResourceUtils.getString(context,
						R.string.UserCenterActivity_Service_Switch));
				quickIssueButton.setEnabled(true);
				ResourceUtils.saveApplyStatus(context, "0");
			} else {
				// examine is re-read from the stored profile rather than taken from userInfo, so a
				// value stored after the last refresh is used.
				userInfo.examine = LoginPreferences.getInstance(context)
						.loadUserProfile().examine;

				// The button is disabled only when an application is recorded and examine is not
				// "3". With examine "3", or with no recorded application, the apply text is shown
				// and enabled.
				if (ResourceUtils.hasAppliedForServicer(context)
						&& !"3".equals(userInfo.examine)) {
					quickIssueButton
							.setText(ResourceUtils.getString(context,
									R.string.UserCenterActivity_examine_Switch));
					quickIssueButton.setEnabled(false);
				} else {
					quickIssueButton
							.setText(ResourceUtils.getString(context,
									R.string.com_apply_for_servicer));
					quickIssueButton.setEnabled(true);
				}
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		identity = getIntent().getStringExtra("identity");
		LogUtils.logIfEnabled();
		freeStatus = getIntent().getStringExtra("applyfreeSuccsee");

		page = getIntent().getIntExtra("page", -1);
		secondPage = getIntent().getIntExtra("second_page", -1);
		// For "free", the loading view covers the screen in white instead of filling from the
		// stored profile; requestUserInfo runs in both cases.
		if ("free".equals(freeStatus)) {
			loadingView.showLoadingWithBackground(R.color.com_white);
		} else {
			refreshUserInfo();
		}
		requestUserInfo();

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return this intent, both here and in the onResume that
		// follows. So identity, page and the free status come from it rather than from the
		// original launch.
		setIntent(intent);
		String stringExtra = getIntent().getStringExtra("notice");
		identity = getIntent().getStringExtra("identity");
		LogUtils.logIfEnabled();
		String applyFree = getIntent().getStringExtra("applyfreeSuccsee");
		if (applyFree != null && applyFree.equals("unfree")) {
			ResourceUtils.saveApplyStatus(context, "0");
		}
		// The layout and a new request are refreshed only when the intent carries a non-blank
		// notice. identity is updated either way and takes effect at the next updateIdentityViews.
		if (!ToastUtils.isBlank(stringExtra)) {
			updateIdentityViews();
			requestUserInfo();

		}
	}

	/**
	 * * 点击事件监听
	 **/
	View.OnClickListener clickListener = new UserCenterClickListener(this);
	/**
	 * Assigned in onCreate; its background shows switchStatus, and clicks go to the shared
	 * clickListener.
	 */
	Button statusButton;

	@Override
	public void onBackPressed() {
		// Both entry sources finish the activity, so back always closes this screen.
		if ("MakeMoneyActivity".equals(identity)) {
			finish();
		} else {
			finish();
		}
	}

}
