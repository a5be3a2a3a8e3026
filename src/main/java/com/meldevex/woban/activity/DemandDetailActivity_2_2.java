/*
 * Shows one service demand and lets the viewer act on it, either as the user who posted it
 * (identity 10) or as a service provider (identity 11). onCreate reads the intent extras and binds
 * the views. Each onResume calls refresh, which hides every optional view through resetViews and
 * then starts a background load on TaskExecutor. The static helpers showDemanderStatus,
 * showServicerStatus and showFeeStatus take the activity as a parameter and switch its fields on
 * by status and payment flags. onClick handles the action buttons with a one-second tap guard,
 * opening dialogs or submitting tasks that share the demandInfo, dialog and dialogView fields.
 */
package com.meldevex.woban.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.meldevex.voice.AudioPlayer;
import com.meldevex.voice.PlaybackCallback;
import com.meldevex.voice.VoiceManager;
import com.meldevex.woban.R;
import com.meldevex.woban.input.InputLengthWatcher;
import com.meldevex.woban.model.Coordinate;
import com.meldevex.woban.model.UserDetail;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.network.TaskExecutor;
import com.meldevex.woban.util.AddressUtils;
import com.meldevex.woban.util.LabelUtils;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ServerApi;
import com.meldevex.woban.util.ToastUtils;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.TitleView;
import com.meldevex.woban.widget.UserInfoView;

/**服务需求详情
 */
public class DemandDetailActivity_2_2 extends BaseActivityWithoutFragment implements View.OnClickListener {
    
	/**
	 * Built once in onCreate and passed to every servicer avatar load in showDemanderStatus.
	 */
	DisplayImageOptions imageOptions;
	/**
	 * Read from the "demandId" extra in onCreate and again in onNewIntent; a null value makes
	 * refresh show the error view instead of loading.
	 */
	String demandId;
	/**
	 * 10 means the viewer posted the demand and 11 means the viewer is a provider; refresh loads
	 * nothing for any other value, and showFeeStatus changes nothing for it either.
	 */
	private int identity = 10;
	private boolean isMyServiceShow;	// 用来标识我发布的服务需求显示
	/**
	 * When true, the status helpers hide the chat button on the servicer card instead of showing
	 * it.
	 */
	boolean fromIm;		// 是否来自于IM聊天
	
	/**
	 * Read without a null check by the status helpers and by most onClick cases, so it must be
	 * filled before they run; only the btnPublish case checks it for null.
	 */
	UserDetail demandInfo;
	/**
	 * Read only by the confirm-finish case in onClick, where 5 or 7 counts as paid.
	 */
	int status;
	LoadingView loadingView;//加载中的进度条
	TitleView titleView;//标题
	
	// 需求用户个人信息
	UserInfoView demanderUserInfo;
	// 服务用户信息容器
	LinearLayout serverLayout;
	  /**服务用户信息控件*/
	UserInfoView servicerUserInfo;
	  /**服务id*/
	TextView idText;
	  /**服务微信号图标*/
	ImageView wxLabelIcon;
	  /**服务类别*/
	TextView classText;
	  /**服务希望内容*/
	TextView contentText;
	 
	  /**播放语音布局*/
	RelativeLayout voicePlayLayout;
	  /**播放语音图标*/
	ImageView playingIcon;
	  /**语音时长*/
	TextView voiceLengthText;
	  /**语音播放动画*/
	AnimationDrawable playingAnimation;
	  /**语音播放器*/
	AudioPlayer voicePlayer;
	
	  /**需求状态及描述*/
	TextView statusText;
	 /**需求花费*/
	TextView feeText;
	 
	 
	/**
	 * feeLineLayout, feeBottomLayout and feeLayout are shown or hidden together by showFeeStatus
	 * according to the payment state.
	 */
	LinearLayout feeLineLayout;
	RelativeLayout feeBottomLayout;
	LinearLayout feeLayout;
	  /**需求修改按钮*/
	Button modifyButton;
	  /**需求花费状态*/
	TextView feeStatusText;
	  /**需求支付按钮*/
	Button payButton;
	
	  /** 评分区*/
	private LinearLayout appraiseLayout;
	private RatingBar appraiseBar;
	private TextView appraiseText;
	
	// 需求详情页面底部操作区
	RelativeLayout buttonsLayout; // 按钮区（使用GONE和VISIBLE来控制）
	// 需求人
	RelativeLayout demanderButtonsLayout;
	  /**取消订单*/
	Button cancelOrderButton;
	  /**需求确认完成*/
	Button confirmButton;
	  /**需求重新发布*/
	Button issueAgainButton;
	
	// 接单人
	RelativeLayout servicerButtonsLayout;
	  /**我要接单按钮*/
	Button getOrderButton;
	  /**完成服务按钮*/
	Button executeButton;
	  /**用户服务需求的发布按钮*/
	Button publishButton;

	// 防止点击过快
	private long lastClickTime = 0;

	String extraText1;
	String extraText2;
	String extraText3;
	String extraText4;
	
	/**
	 * Holds the layout of the most recent price or appraisal dialog and is overwritten each time
	 * either one opens.
	 */
	View dialogView;
	
	/**
	 * Replaced whenever a price or appraisal dialog opens, so only the latest dialog is reachable
	 * through this field.
	 */
	Dialog dialog;
	
	//点击加载重试
	View.OnClickListener retryListener = new RetryClickListener(this);
	//点击用户信息
	View.OnClickListener userClickListener = new OpenPersonalInfoListener(this);
	//点击头像
	View.OnClickListener avatarClickListener = new CallClickListener(this);
	//点击联系其他人
	View.OnClickListener contactClickListener = new ChatWithOtherListener(this);
	private View.OnClickListener voiceClickListener = new NoOpClickListener(this);
	View.OnClickListener payClickListener = new CallButtonListener(this);

	View.OnClickListener actionClickListener = new ChatWithOwnerListener(this);
	
	//播放语音状态回调
	private PlaybackCallback voicePlayCallback = new AnimationStatusListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views are bound in onCreate, but data is first loaded in onResume through refresh.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demand_details);

		// 头像 图片加载配置
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		// The same placeholder is used while loading, for an empty URI and on failure, so a
		// missing avatar looks like one that is still loading.
		builder.showImageOnLoading(R.drawable.ic_loading_rect);
		builder.showImageForEmptyUri(R.drawable.ic_loading_rect);
		builder.showImageOnFail(R.drawable.ic_loading_rect);
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		builder.considerExifParams(true);
		// ARGB_8888 keeps four bytes per pixel, trading memory for full colour and alpha in the
		// avatars.
		imageOptions = builder.bitmapConfig(Bitmap.Config.ARGB_8888).build();
		
		Intent i = getIntent();
		demandId = i.getStringExtra("demandId");
		
		// When the extra is absent, the viewer is treated as the demand's poster (10).
		identity = i.getIntExtra("identity", 10);
		isMyServiceShow = i.getBooleanExtra("isMyServiceShow", false);
		fromIm = i.getBooleanExtra("isFromIM", false);

		// Each lookup assumes activity_demand_details contains the id; a missing id leaves the
		// field null, and the calls in resetViews would then throw.
		loadingView = (LoadingView) findViewById(R.id.mLoadingView);
		titleView = (TitleView) findViewById(R.id.mTitleView);
		demanderUserInfo = (UserInfoView) findViewById(R.id.demanderUserinfo);
		serverLayout = (LinearLayout) findViewById(R.id.llServer);
		servicerUserInfo = (UserInfoView) findViewById(R.id.servicerUserinfo);
		idText = (TextView) findViewById(R.id.tvId);
		wxLabelIcon = (ImageView) findViewById(R.id.ivLabelWX);
		classText = (TextView) findViewById(R.id.tvClass);
		contentText = (TextView) findViewById(R.id.tvContent);
		
		voicePlayLayout = (RelativeLayout) findViewById(R.id.rlVoicePlay);
		playingIcon = (ImageView) findViewById(R.id.ivPlaying);
		voiceLengthText = (TextView) findViewById(R.id.tvVoiceLength);
		// The cast requires the ivPlaying drawable to be an AnimationDrawable; any other drawable
		// throws a ClassCastException here.
		playingAnimation = (AnimationDrawable) playingIcon.getDrawable();
		
		statusText = (TextView) findViewById(R.id.tvStatus);
		feeText = (TextView) findViewById(R.id.tvFee);

		feeLineLayout = (LinearLayout) findViewById(R.id.llFeeLine);
		feeBottomLayout = (RelativeLayout) findViewById(R.id.rlFeeBottom);
		feeLayout = (LinearLayout) findViewById(R.id.llFee);
		modifyButton = (Button) findViewById(R.id.btnModify);
		feeStatusText = (TextView) findViewById(R.id.tvFeeStatus);
		payButton = (Button) findViewById(R.id.btnPay);
		// 评分区
		appraiseLayout = (LinearLayout) findViewById(R.id.llAppraise);
		appraiseBar = (RatingBar) findViewById(R.id.rbAppraise);
		appraiseText = (TextView) findViewById(R.id.tvAppraise);
		
		// 需求详情页面底部操作区
		buttonsLayout = (RelativeLayout) findViewById(R.id.rlButtons);
		// 需求人
		demanderButtonsLayout = (RelativeLayout)findViewById(R.id.rlDemanderButtons);
		cancelOrderButton = (Button) findViewById(R.id.btnCancelOrder); //取消订单
		confirmButton = (Button) findViewById(R.id.btnDemandConfirm);
		issueAgainButton = (Button) findViewById(R.id.btnIssueAgain); //  重新发布
		// 接单人
		servicerButtonsLayout = (RelativeLayout)findViewById(R.id.rlServicerButtons);
		getOrderButton = (Button) findViewById(R.id.btnGetOrder); // 接单
		executeButton = (Button) findViewById(R.id.btnExecuteDemand); // 服务完成
		publishButton = (Button) findViewById(R.id.btnPublish);

		titleView.setLeftButton(R.drawable.ic_com_back, new FinishClickListener2(this));

		// Hides every optional view before anything is loaded, so the page starts out empty rather
		// than showing layout defaults.
		resetViews();

		// Every action button sends its taps to onClick, which chooses the action by view id.
		payButton.setOnClickListener(this);
		cancelOrderButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		issueAgainButton.setOnClickListener(this);
		getOrderButton.setOnClickListener(this);
		executeButton.setOnClickListener(this);
		publishButton.setOnClickListener(this);

		modifyButton.setOnClickListener(this);
		voicePlayLayout.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reloads on every resume, so the page shows fresh state after returning from the pay,
		// publish or other screens.
		refresh();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this intent instead of the one that started
		// the activity.
		setIntent(intent);
		
		// The player keeps the URL it was built with. Dropping it makes the next voice tap build a
		// new player for the new demand.
		if (voicePlayer != null) {
			voicePlayer.stop();
			voicePlayer = null;
		}
		
		// The extras use the same defaults as in onCreate. The reload itself happens in onResume,
		// which Android runs after onNewIntent.
		if (intent != null) {
			demandId = intent.getStringExtra("demandId");
			identity = intent.getIntExtra("identity", 10);
			isMyServiceShow = intent.getBooleanExtra("isMyServiceShow", false);
			fromIm = intent.getBooleanExtra("isFromIM", false);
		}
	}

	//刷新数据
	final void refresh() {
		// Resetting first matters because the status helpers only switch views on; without this
		// step, buttons from an earlier state would stay visible.
		resetViews();
		if(isMyServiceShow){
			titleView.setTitle(getString(R.string.com_service_info));
		}else{
			titleView.setTitle(getString(R.string.com_demand_info));
		}

		if (demandId != null) {
			// 10 loads through loadDemand, and 11 shows the overlay and runs DemandUpdateCallback;
			// for other values, neither a load nor the loading overlay starts.
			switch (identity) {
				case 10: {//需求方（普通用户）
					String tag = this.tag;
					loadDemand(demandId);
					break;
				}
					
				case 11: {//接单方（服务商）
					String tag = this.tag;
					String id = demandId;
					loadingView.showLoadingWithBackground(R.color.com_white);
					TaskExecutor.getInstance().execute(new DemandUpdateCallback(this, id));
					break;
				}
					
				default:
					break;
			}
		} else {
			// A null id shows a toast and an error view whose retry button runs retryListener.
			ToastUtils.show(context,getString(R.string.com_invaild_demand_id), Toast.LENGTH_SHORT);
			loadingView.showError(R.drawable.ic_no_data,getString(R.string.com_error_info_net_again), retryListener);
		}
	}

	//重置控件
	private void resetViews() {
		voicePlayLayout.setVisibility(View.GONE);
		// feeLineLayout becomes INVISIBLE and keeps its space, while the other fee views become
		// GONE and collapse.
		feeLineLayout.setVisibility(View.INVISIBLE);
		feeBottomLayout.setVisibility(View.GONE);
		feeLayout.setVisibility(View.GONE);
		appraiseLayout.setVisibility(View.GONE);
		serverLayout.setVisibility(View.GONE);
		demanderButtonsLayout.setVisibility(View.GONE);
		cancelOrderButton.setVisibility(View.GONE);
		// Only confirmButton and executeButton have their enabled state restored here; the status
		// helpers may have disabled them on an earlier load.
		confirmButton.setEnabled(true);
		confirmButton.setVisibility(View.GONE);
		issueAgainButton.setVisibility(View.GONE);
		servicerButtonsLayout.setVisibility(View.GONE);
		getOrderButton.setVisibility(View.GONE);
		executeButton.setEnabled(true);
		executeButton.setVisibility(View.GONE);
		publishButton.setVisibility(View.GONE);
		
		demanderUserInfo.showAddNormal();
		servicerUserInfo.showAddNormal();

		buttonsLayout.setVisibility(View.GONE);
		modifyButton.setVisibility(View.GONE);
		payButton.setVisibility(View.GONE);
		wxLabelIcon.setVisibility(View.GONE);

		// The drawable is read again and stopped on its last frame as the idle picture; for
		// example, with 3 frames index 2 is shown.
		playingAnimation = (AnimationDrawable) playingIcon.getDrawable();
		playingAnimation.setOneShot(false);
		playingAnimation.stop();
		playingAnimation.selectDrawable(playingAnimation.getNumberOfFrames() - 1);
	}

	// 加载需求详情
	private void loadDemand(String demandId){
		// The white-background overlay covers the page until DemandLoadCallback finishes.
		loadingView.showLoadingWithBackground(R.color.com_white);
		TaskExecutor.getInstance().execute(new DemandLoadCallback(this, demandId));
	}

	/** 需求人视角：按需求状态显示操作区*/
	static void showDemanderStatus(DemandDetailActivity_2_2 activity, int status, int offlinePay, int payStatus,
			boolean disabled) {
		// Clears any title action left from an earlier state before the switch may set complain or
		// appraise.
		activity.titleView.setRightA("", null);
		switch (status) {
			// Status 0: only cancel and modify are offered, and the servicer card appears only if
			// a servicer id is already set.
			case 0:
				activity.buttonsLayout.setVisibility(View.VISIBLE);
				activity.demanderButtonsLayout.setVisibility(View.VISIBLE);
				activity.cancelOrderButton.setVisibility(View.VISIBLE);
				activity.confirmButton.setVisibility(View.GONE);
				activity.issueAgainButton.setVisibility(View.GONE);
				activity.modifyButton.setVisibility(View.VISIBLE);
				// Modify is enabled only while unpaid. For example, offlinePay 0 with payStatus 1
				// disables it.
				if (offlinePay == 0 && payStatus == 0) {
					activity.modifyButton.setEnabled(true);
				} else {
					activity.modifyButton.setEnabled(false);
				}
				// 已有服务者时显示服务者信息
				if (!TextUtils.isEmpty(activity.demandInfo.getServicerId())) {
					activity.serverLayout.setVisibility(View.VISIBLE);
					if (activity.fromIm) {
						activity.servicerUserInfo.hideChatButton();
					} else {
						activity.servicerUserInfo.showChatButton();
					}
					activity.servicerUserInfo.setUserInfo(activity.imageOptions, activity.demandInfo.getServicerAvatar(),
							activity.demandInfo.getServicerName(),
							LabelUtils.getLabel(activity.context, activity.demandInfo.getServicerLabel()),
							activity.userClickListener, activity.userClickListener, activity.avatarClickListener,
							activity.contactClickListener);
					activity.servicerUserInfo.setRightIconVisiable(true);
				}
				break;
			// Status 3: the complain action, the modify button and the confirm bar all appear only
			// when not disabled. Confirm is enabled only once paid; for example, offlinePay 1
			// enables confirm and disables modify.
			case 3:
				if (!disabled) {
					activity.titleView.setRightATextSize(20.0F);
					activity.titleView.setRightA(activity.getString(R.string.com_complain),
							new ComplainClickListener(activity));
					activity.modifyButton.setVisibility(View.VISIBLE);
					if (offlinePay == 0 && payStatus == 0) {
						activity.modifyButton.setEnabled(true);
						activity.showConfirmButtons(false);
					} else {
						activity.modifyButton.setEnabled(false);
						activity.showConfirmButtons(true);
					}
				} else {
					// When disabled, modify and pay are disabled and confirm is shown disabled.
					// Modify is not made visible here, so it stays as resetViews left it.
					activity.modifyButton.setEnabled(false);
					activity.payButton.setEnabled(false);
					activity.showConfirmButtons(false);
				}
				// Unlike case 0, cases 3, 4, 5 and 7 fill the servicer card without checking that
				// a servicer id exists.
				activity.serverLayout.setVisibility(View.VISIBLE);
				if (activity.fromIm) {
					activity.servicerUserInfo.hideChatButton();
				} else {
					activity.servicerUserInfo.showChatButton();
				}
				activity.servicerUserInfo.setUserInfo(activity.imageOptions, activity.demandInfo.getServicerAvatar(),
						activity.demandInfo.getServicerName(),
						LabelUtils.getLabel(activity.context, activity.demandInfo.getServicerLabel()),
						activity.userClickListener, activity.userClickListener, activity.avatarClickListener,
						activity.contactClickListener);
				activity.servicerUserInfo.setRightIconVisiable(true);
				break;
			// Status 4 matches status 3, except that confirm is enabled whenever the page is not
			// disabled, whatever the payment state.
			case 4:
				if (!disabled) {
					activity.titleView.setRightATextSize(20.0F);
					activity.titleView.setRightA(activity.getString(R.string.com_complain),
							new ComplainClickListener2(activity));
					activity.modifyButton.setVisibility(View.VISIBLE);
					if (offlinePay == 0 && payStatus == 0) {
						activity.modifyButton.setEnabled(true);
					} else {
						activity.modifyButton.setEnabled(false);
					}
				} else {
					activity.modifyButton.setEnabled(false);
					activity.payButton.setEnabled(false);
				}
				activity.showConfirmButtons(!disabled);
				activity.serverLayout.setVisibility(View.VISIBLE);
				if (activity.fromIm) {
					activity.servicerUserInfo.hideChatButton();
				} else {
					activity.servicerUserInfo.showChatButton();
				}
				activity.servicerUserInfo.setUserInfo(activity.imageOptions, activity.demandInfo.getServicerAvatar(),
						activity.demandInfo.getServicerName(),
						LabelUtils.getLabel(activity.context, activity.demandInfo.getServicerLabel()),
						activity.userClickListener, activity.userClickListener, activity.avatarClickListener,
						activity.contactClickListener);
				activity.servicerUserInfo.setRightIconVisiable(true);
				break;
			// Status 5 shows the servicer card and the reissue button, with no complain or
			// appraise action.
			case 5:
				activity.serverLayout.setVisibility(View.VISIBLE);
				if (activity.fromIm) {
					activity.servicerUserInfo.hideChatButton();
				} else {
					activity.servicerUserInfo.showChatButton();
				}
				activity.servicerUserInfo.setUserInfo(activity.imageOptions, activity.demandInfo.getServicerAvatar(),
						activity.demandInfo.getServicerName(),
						LabelUtils.getLabel(activity.context, activity.demandInfo.getServicerLabel()),
						activity.userClickListener, activity.userClickListener, activity.avatarClickListener,
						activity.contactClickListener);
				activity.servicerUserInfo.setRightIconVisiable(true);
				activity.showIssueAgainButtons();
				break;
			// Status 6 only disables modify and pay and makes nothing visible.
			case 6:
				activity.modifyButton.setEnabled(false);
				activity.payButton.setEnabled(false);
				break;
			// Status 7 adds the appraise title action, the servicer card and the reissue button,
			// and ignores the disabled flag.
			case 7:
				activity.titleView.setRightATextSize(20.0F);
				activity.titleView.setRightA(activity.getString(R.string.com_appraise),
						new AppraiseClickListener(activity));
				activity.serverLayout.setVisibility(View.VISIBLE);
				if (activity.fromIm) {
					activity.servicerUserInfo.hideChatButton();
				} else {
					activity.servicerUserInfo.showChatButton();
				}
				activity.servicerUserInfo.setUserInfo(activity.imageOptions, activity.demandInfo.getServicerAvatar(),
						activity.demandInfo.getServicerName(),
						LabelUtils.getLabel(activity.context, activity.demandInfo.getServicerLabel()),
						activity.userClickListener, activity.userClickListener, activity.avatarClickListener,
						activity.contactClickListener);
				activity.servicerUserInfo.setRightIconVisiable(true);
				activity.showIssueAgainButtons();
				break;
			default:
				break;
		}
	}

	/** 确认完成按钮组*/
	private void showConfirmButtons(boolean enable) {
		// Shows the poster's bar with only the confirm button, whose enabled state comes from the
		// argument.
		buttonsLayout.setVisibility(View.VISIBLE);
		
		demanderButtonsLayout.setVisibility(View.VISIBLE);
		
		cancelOrderButton.setVisibility(View.GONE);
		confirmButton.setVisibility(View.VISIBLE);
		issueAgainButton.setVisibility(View.GONE);
		confirmButton.setEnabled(enable);
	}

	final void showIssueAgainButtons() {
		// Shows the poster's bar with only the reissue button and leaves its enabled state
		// unchanged.
		buttonsLayout.setVisibility(View.VISIBLE);
		
		demanderButtonsLayout.setVisibility(View.VISIBLE);
		
		cancelOrderButton.setVisibility(View.GONE);
		confirmButton.setVisibility(View.GONE);
		issueAgainButton.setVisibility(View.VISIBLE);
	}

	/** 接单人视角：按需求状态显示操作区*/
	static void showServicerStatus(DemandDetailActivity_2_2 activity, int status, boolean disabled) {
		// The title action is cleared first; after that, only cases 1 to 3 can set a new one (give
		// up).
		activity.titleView.setRightA("", null);
		switch (status) {
			// Status 0 offers the take-order button to any provider.
			case 0:
				activity.buttonsLayout.setVisibility(View.VISIBLE);
				activity.servicerButtonsLayout.setVisibility(View.VISIBLE);
				activity.getOrderButton.setVisibility(View.VISIBLE);
				activity.executeButton.setVisibility(View.GONE);
				activity.publishButton.setVisibility(View.GONE);
				break;
			case 1:
			case 2:
			case 3:
				// 仅当前用户是该需求的服务者时显示
				if (activity.demandInfo.getServicerId() != null) {
					String servicerId = activity.demandInfo.getServicerId();
					// getInstance is called with the context before each static loadUserProfile
					// call, and its return value is not used.
					LoginPreferences.getInstance(activity.context);
					// servicerId comes first in equals, so a null userId in the profile simply
					// fails the match.
					if (servicerId.equals(LoginPreferences.loadUserProfile().userId)) {
						String tag = activity.tag;
						LoginPreferences.getInstance(activity.context);
						String idInfo = "\u5f53\u524d\u7528\u6237id\uff1a" + LoginPreferences.loadUserProfile().userId
								+ ";\u5f53\u524d\u9700\u6c42\u670d\u52a1\u8005id\uff1a" + activity.demandInfo.getServicerId();
						if (!disabled) {
							activity.titleView.setRightATextSize(20.0F);
							activity.titleView.setRightA(activity.getString(R.string.com_give_up_demand),
									new GiveUpDemandListener(activity));
						}
						activity.buttonsLayout.setVisibility(View.VISIBLE);
						activity.servicerButtonsLayout.setVisibility(View.VISIBLE);
						activity.getOrderButton.setVisibility(View.GONE);
						activity.executeButton.setVisibility(View.VISIBLE);
						activity.publishButton.setVisibility(View.GONE);
						// When disabled, the execute button is still shown but cannot be tapped,
						// and no give-up action is set.
						activity.executeButton.setEnabled(!disabled);
					}
				}
				break;
			case 4:
				// Status 4 shows the publish button disabled to any provider, with no servicer
				// check.
				activity.showServicerButtons(false);
				break;
			// For statuses 5 and 7, publish is enabled only for the assigned servicer; other
			// providers see nothing.
			case 5:
				if (activity.demandInfo.getServicerId() != null) {
					String servicerId = activity.demandInfo.getServicerId();
					LoginPreferences.getInstance(activity.context);
					if (servicerId.equals(LoginPreferences.loadUserProfile().userId)) {
						String tag = activity.tag;
						LoginPreferences.getInstance(activity.context);
						String idInfo = "\u5f53\u524d\u7528\u6237id\uff1a" + LoginPreferences.loadUserProfile().userId
								+ ";\u5f53\u524d\u9700\u6c42\u670d\u52a1\u8005id\uff1a" + activity.demandInfo.getServicerId();
						activity.showServicerButtons(true);
					}
				}
				break;
			case 6:
				activity.modifyButton.setEnabled(false);
				activity.payButton.setEnabled(false);
				break;
			case 7:
				if (activity.demandInfo.getServicerId() != null) {
					String servicerId = activity.demandInfo.getServicerId();
					LoginPreferences.getInstance(activity.context);
					if (servicerId.equals(LoginPreferences.loadUserProfile().userId)) {
						String tag = activity.tag;
						LoginPreferences.getInstance(activity.context);
						String idInfo = "\u5f53\u524d\u7528\u6237id\uff1a" + LoginPreferences.loadUserProfile().userId
								+ ";\u5f53\u524d\u9700\u6c42\u670d\u52a1\u8005id\uff1a" + activity.demandInfo.getServicerId();
						activity.showServicerButtons(true);
					}
				}
				break;
			default:
				break;
		}
	}

	/** 接单人操作按钮组*/
	private void showServicerButtons(boolean enable) {
		// Shows the provider bar with only the publish button, enabled by the argument.
		buttonsLayout.setVisibility(View.VISIBLE);
		servicerButtonsLayout.setVisibility(View.VISIBLE);
		getOrderButton.setVisibility(View.GONE);
		executeButton.setVisibility(View.GONE);
		publishButton.setVisibility(View.VISIBLE);
		publishButton.setEnabled(enable);
	}

	/** 需求花费及支付状态*/
	static void showFeeStatus(DemandDetailActivity_2_2 activity, int identity, int offlinePay, int payStatus) {
		// For the poster, the pay button is always made visible, and offlinePay 1 takes priority
		// over payStatus.
		if (identity == 10) {
			activity.payButton.setVisibility(View.VISIBLE);
			if (offlinePay == 1) {
				activity.feeLayout.setVisibility(View.VISIBLE);
				activity.feeBottomLayout.setVisibility(View.GONE);
				activity.feeLineLayout.setVisibility(View.VISIBLE);
				activity.payButton.setEnabled(false);
				activity.feeStatusText.setText(activity.getString(R.string.com_offline_pay));
			} else if (payStatus == 0) {
				activity.feeLayout.setVisibility(View.VISIBLE);
				activity.feeBottomLayout.setVisibility(View.VISIBLE);
				activity.feeLineLayout.setVisibility(View.INVISIBLE);
				activity.payButton.setEnabled(true);
				activity.feeStatusText.setText(activity.getString(R.string.com_no_pay));
			} else if (payStatus == 1) {
				activity.feeLayout.setVisibility(View.VISIBLE);
				activity.feeBottomLayout.setVisibility(View.GONE);
				activity.feeLineLayout.setVisibility(View.VISIBLE);
				activity.payButton.setEnabled(false);
				activity.feeStatusText.setText(activity.getString(R.string.com_pay_over));
			}
		} else if (identity == 11) {
			activity.feeLayout.setVisibility(View.VISIBLE);
			activity.feeBottomLayout.setVisibility(View.GONE);
			activity.feeLineLayout.setVisibility(View.VISIBLE);
			activity.payButton.setVisibility(View.GONE);
			if (offlinePay == 1) {
				activity.feeStatusText.setText(activity.getString(R.string.com_offline_pay));
			} else if (payStatus == 0) {
				activity.feeStatusText.setText(activity.getString(R.string.com_no_pay));
			} else if (payStatus == 1) {
				activity.feeStatusText.setText(activity.getString(R.string.com_pay_over));
			}
		}
	}

	// 评价对话框
	static void showAppraiseDialog(DemandDetailActivity_2_2 activity) {
		// The new layout and dialog are stored on the activity, replacing the references to any
		// earlier dialog.
		activity.dialogView = LayoutInflater.from(activity.context).inflate(R.layout.dialog_evaluate, null);
		RatingBar ratingBar = (RatingBar) activity.dialogView.findViewById(R.id.rbAppraise);
		EditText contentInput = (EditText) activity.dialogView.findViewById(R.id.etContent);
		// The length watcher is given a limit of 200 for the comment input.
		contentInput.addTextChangedListener(new InputLengthWatcher(activity.context, 200, contentInput));
		Button cancel = (Button) activity.dialogView.findViewById(R.id.btCancel);
		((Button) activity.dialogView.findViewById(R.id.btSubmit))
				.setOnClickListener(new AppraiseSubmitListener(activity, ratingBar, contentInput));
		cancel.setOnClickListener(new AppraiseCancelListener(activity));
		activity.dialog = new Dialog(activity.context, R.style.MyDialog);
		activity.dialog.setContentView(activity.dialogView);
		Window window = activity.dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The dialog is 80% of the screen width; for example, a 1080 px wide display gives 864 px.
		lp.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.8); //宽度为屏幕80%
		window.setAttributes(lp);
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.AnimBottom);
		activity.dialog.show();
	}

	// 放弃需求
	static void giveUpDemand(DemandDetailActivity_2_2 activity, String demandId) {
		// Uses the plain loading overlay rather than the white one before GiveUpDemandTask runs.
		activity.loadingView.showLoading();
		TaskExecutor.getInstance().execute(new GiveUpDemandTask(activity, demandId));
	}

	// 提交评价
	static void submitAppraise(DemandDetailActivity_2_2 activity, String demandId, String servicerId, String score,
			String content, String tags) {
		activity.loadingView.showLoadingWithBackground(R.color.com_white);
		// All values go to SubmitAppraiseTask unchanged, after the white overlay is shown.
		TaskExecutor.getInstance().execute(new SubmitAppraiseTask(activity, demandId, servicerId, score, content, tags));
	}

	// 需求确认完成
	static void confirmDemandFinish(DemandDetailActivity_2_2 activity) {
		activity.loadingView.showLoadingWithBackground(R.color.com_white);
		// The task receives only the activity, not the demand id.
		TaskExecutor.getInstance().execute(new ConfirmFinishTask(activity));
	}
	
	
	// 页面按钮点击监听
	@Override
	public void onClick(View v) {
		
		//点击过快
		if (System.currentTimeMillis() - lastClickTime < 1000) {
			return;
		}
		
		
		// The time is stored before the switch, so a tap that ends with a toast also starts a new
		// one-second window.
		lastClickTime = System.currentTimeMillis();

		switch (v.getId()) {
			case R.id.rlVoicePlay:
				// Calls on demandInfo here throw if the demand has not loaded yet.
				String voiceUrl = demandInfo.getVoiceUrl();
				// The player is created on the first tap for a demand. Later taps for the same
				// demand reuse it with the URL it was created with.
				if (voicePlayer == null) {
					voicePlayer = new AudioPlayer(context, voiceUrl, voicePlayCallback);
				}

				// Creating the player does not hand it to the task; the task receives only the
				// activity.
				TaskExecutor.getInstance().execute(new HideLoadingCallback(this));
				break;

			// 支付
			case R.id.btnPay:
				String price = "mDemandListInfo.getPrice():"+demandInfo.getPrice();
				// Only a non-empty price opens PaySelectActivity, which gets the demand id as
				// "demand_id"; otherwise a toast is shown and nothing opens.
				if(!TextUtils.isEmpty(demandInfo.getPrice())){
					intent = new Intent(context, PaySelectActivity.class);
					intent.putExtra("demand_id", demandId);
					startActivity(intent);
				}else{
					ToastUtils.show(context,ResourceUtils.getString(context, R.string.MessageChatActivity_price_wrong), Toast.LENGTH_SHORT);
					return;
				}
				break;
				// 修改
			case R.id.btnModify:
				// 修改价格对话框布局
				dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_modify_price, null);

				// 价格输入框
				final EditText priceInputView = (EditText) dialogView.findViewById(R.id.etPrice);

				Button cancel = (Button) dialogView.findViewById(R.id.btCancel);
				Button okBtn = (Button) dialogView.findViewById(R.id.btSubmit);
				
				okBtn.setOnClickListener(new PriceInputListener(this, priceInputView));

				// 取消
				cancel.setOnClickListener(new CloseDialogListener(this));

				dialog = new Dialog(context, R.style.MyDialog);

				// 定义自己自定义的布局
				dialog.setContentView(dialogView);
				
				Window window = dialog.getWindow();
				WindowManager.LayoutParams lp = window.getAttributes();
				Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
				// Same 80% screen-width sizing as the appraisal dialog.
				lp.width = (int) (d.getWidth() * 0.8); //宽度为屏幕80%
				window.setAttributes(lp);
				window.setGravity(Gravity.CENTER);
				
				// 设置动画
				window.setWindowAnimations(R.style.AnimBottom);
				// 展示对话框
				dialog.show();
				
				break;

			// 取消订单
			case R.id.btnCancelOrder:
				// Starts CancelDemandTask2 at once, with no confirmation dialog on this path.
				loadingView.showLoadingWithBackground(R.color.com_white);
				TaskExecutor.getInstance().execute(new CancelDemandTask2(this));
				break;

			// 需求确认完成
			case R.id.btnDemandConfirm:
				// is1 is set by offline payment or status 5 or 7, is2 by online payment, and a
				// non-empty payTime sets both. For example, offlinePay "0", onlinePay null, empty
				// payTime and status 3 leave both false and show the unpaid toast.
				boolean is1 = false;
				boolean is2 = false;
				if((demandInfo.getOfflinePay() != null && demandInfo.getOfflinePay().equals("1")) || 7 == status || 5== status){
					is1 = true;
				}
				
				if((demandInfo.getOnlinePay() !=null &&demandInfo.getOnlinePay().equals("1"))){
					is2 = true;
				}
				
				if(!TextUtils.isEmpty(demandInfo.getPayTime())){
					is1 = true;
					is2 = true;
				}
				
				if( !is1 && !is2 ){
					ToastUtils.show(context, getString(R.string.com_no_payoff), Toast.LENGTH_SHORT);
					return;
				}
				
				// The dialog cannot be dismissed by tapping outside; only its sure or cancel
				// buttons close it.
				AlertDialog.Builder wxDialog = new AlertDialog.Builder(DemandDetailActivity_2_2.this.activityInstance);
				wxDialog.setCancelable(false);
				wxDialog.setTitle(getString(R.string.com_hint));
				wxDialog.setMessage(getString(R.string.com_is_confirm_finish));
				wxDialog.setPositiveButton(getString(R.string.com_sure), new RefreshDialogListener(this));
				wxDialog.setNegativeButton(getString(R.string.com_cancel), new DismissDialogListener(this));
				wxDialog.create().show();
				
				
				
				break;

			//      重新发布、
			case R.id.btnIssueAgain:
        		// 重新填写
        		final UserDetail demandInfo = DemandDetailActivity_2_2.this.demandInfo;
        		// 分类
        		String classId = demandInfo.getClassId();
        		String remark = demandInfo.getRemark();
        		// A null remark or description is sent as an empty string; classId, contact and
        		// price are sent as they are.
        		if (remark == null) {
        			remark = "";
        		}
        		// 联系方式
        		String contact = demandInfo.getContact();
        		// 价格
        		String price2 = demandInfo.getPrice();
        		// 用户定位信息，经纬度
        		Coordinate coordinate = AddressUtils.getCoordinate(
        				DemandDetailActivity_2_2.this.activityInstance);
        		final String longitude = coordinate.longitude;
        		final String latitude = coordinate.latitude;
        		String demandDescription = demandInfo.getDescription();
        		if (demandDescription == null) {
        			demandDescription = "";
        		}
        		// Fixed literal values are sent for the label, voice, file, image and symbol
        		// parameters instead of the demand's own media.
        		final String multiLabelStr = "0";
        		final String voiceUrl2 = "add1";
        		final String fileUrl = "add2";
        		final String imgShowId = "add3";
        		final String symbol = "0";
        		loadingView.showLoadingWithBackground(R.color.com_white);
        		LoginPreferences.getInstance(context);
        		String token = LoginPreferences.loadUserProfile().token;
        		LoginPreferences.getInstance(context);
        		// publishDemand returns at once with a RequestState, and SubmitDemandCallback
        		// receives the later result.
        		RequestState requestState = ServerApi.publishDemand(context, 
        				token, 
        				LoginPreferences.loadUserProfile().userId, 
        				demandDescription, classId, remark, contact, price2, 
        				voiceUrl2, fileUrl, imgShowId, multiLabelStr, symbol, longitude,latitude,
        				new SubmitDemandCallback(this,context, "NewDemandActivity_demandRelease"));
        		// With no network, the overlay is removed and the title action re-enabled here,
        		// because no callback will do it.
        		if(RequestState.NO_NET.equals(requestState)){
        			loadingView.hideLoading();
        			titleView.setRightAEnable(true);
        		}
        		
				break;

			// 我要接单
			case R.id.btnGetOrder:
				// 是否有未完成的订单
				if( (!TextUtils.isEmpty(this.demandInfo.getUnfinishedOrderId()) && !this.demandInfo.getUnfinishedOrderId().equals("0"))
					||
					(!TextUtils.isEmpty(this.demandInfo.getUnfinishedDemandId()) && !this.demandInfo.getUnfinishedDemandId().equals("0"))){
					
					ToastUtils.show(context, getString(R.string.com_has_unfinished_order), Toast.LENGTH_SHORT);
					return;
				}

				// 服务方接单
				if(!TextUtils.isEmpty(this.demandInfo.getAcceptType()) && this.demandInfo.getAcceptType().equals("2")){
					String id = demandId;
					loadingView.showLoading();
					TaskExecutor.getInstance().execute(new AcceptDemandByIdTask(this, id));

				} else {
					// 普通抢单
					String id = demandId;
					String serviceId = this.demandInfo.getServiceId();
					loadingView.showLoading();
					TaskExecutor.getInstance().execute(new AcceptDemandTask(this, id, serviceId));
				}
				break;

			// 服务完成
			case R.id.btnExecuteDemand:
				// Same non-cancelable sure/cancel dialog as confirm-finish; ConfirmActionListener
				// handles sure.
				AlertDialog.Builder alterDiaglog = new AlertDialog.Builder(DemandDetailActivity_2_2.this.activityInstance);
				alterDiaglog.setCancelable(false);
				alterDiaglog.setTitle(getString(R.string.com_hint));
				alterDiaglog.setMessage(getString(R.string.com_is_confirm_execute_over));
				alterDiaglog.setPositiveButton(getString(R.string.com_sure), new ConfirmActionListener(this));
				alterDiaglog.setNegativeButton(getString(R.string.com_cancel), new CancelDialogListener(this));
				alterDiaglog.create().show();
				
				
				break;

				// 广场发布
			case R.id.btnPublish:
				intent = new Intent(context, NewSunOrderActivity.class);
				
				// loadDemand starts a background reload, but the extra gets the demandInfo object
				// as it is at this moment. A null demandInfo opens the screen with no extra.
				if(this.demandInfo!=null){
					loadDemand(demandId);
					intent.putExtra("mDemandListInfo", this.demandInfo);
				}
				startActivity(intent);
				break;
		default:
			break;
		}
	}

	// 修改价格
	static void modifyPrice(DemandDetailActivity_2_2 activity, String price) {
		// Shows the plain overlay and runs ModifyPriceTask with the new price.
		activity.loadingView.showLoading();
		TaskExecutor.getInstance().execute(new ModifyPriceTask(activity, price));
	}
	
	
	
	

	//取消订单确认（带弹出框）
	protected final void showCancelOrderConfirm() {
		
		// Non-cancelable dialog; ConfirmCancelListener handles sure and CloseDialogListener2
		// handles cancel.
		AlertDialog.Builder wxDialog = new AlertDialog.Builder(DemandDetailActivity_2_2.this.activityInstance);
		wxDialog.setCancelable(false);
		wxDialog.setTitle(getString(R.string.com_hint));
		wxDialog.setMessage(getString(R.string.com_is_confirm_cancel_order));
		wxDialog.setPositiveButton(getString(R.string.com_sure), new ConfirmCancelListener(this));
		wxDialog.setNegativeButton(getString(R.string.com_cancel), new CloseDialogListener2(this));
		wxDialog.create().show();
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// Each step has its own try block, so a failure in the animation reset does not stop the
		// player.
		try {
			playingAnimation = (AnimationDrawable) playingIcon.getDrawable();
			playingAnimation.setOneShot(false);
			if (playingAnimation.isRunning()) {
				playingAnimation.stop();
			}
			playingAnimation.selectDrawable(playingAnimation.getNumberOfFrames() - 1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// The player is stopped but kept, so the next voice tap reuses it with its original
			// URL.
			if (voicePlayer != null) {
				voicePlayer.stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Same animation reset as onPause, followed by releasing the shared VoiceManager
			// instead of stopping the local player.
			playingAnimation = (AnimationDrawable) playingIcon.getDrawable();
			playingAnimation.setOneShot(false);
			if (playingAnimation.isRunning()) {
				playingAnimation.stop();
			}
			playingAnimation.selectDrawable(playingAnimation.getNumberOfFrames() - 1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			VoiceManager.getInstance().release();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param serviceId
	 */
	public final void updateDemandDetail(
			final String serviceId) {
		// Shows the plain overlay and runs CompleteServiceTask with the given service id.
		loadingView.showLoading();
		CompleteServiceTask completeServiceTask = new CompleteServiceTask(
				DemandDetailActivity_2_2.this, serviceId);
		TaskExecutor.getInstance().execute(completeServiceTask);
	}
	public final void overDemandWx(
			final String demandId) {
		// The finish request uses the stored token and user id, and CompleteDemandCallback
		// receives its result.
		loadingView.showLoading();
		CompleteDemandCallback completeCallback = new CompleteDemandCallback(
				DemandDetailActivity_2_2.this, this.activityInstance.getApplicationContext(),
				"DemandDetailActivity_overDemandWX");
		LoginPreferences.getInstance(context);
		String token = LoginPreferences.loadUserProfile().token;
		LoginPreferences.getInstance(context);
		RequestState resStatus = ServerApi.finishOrder(this.activityInstance,
				token,
				LoginPreferences.loadUserProfile().userId, demandId, completeCallback);
		String string = "--resStatus:" + resStatus;
		// With no network the callback never runs, so the overlay is removed here.
		if (RequestState.NO_NET.equals(resStatus)) {
			loadingView.hideLoading();
		}
	}

	// 重新发布失败
	static void onIssueFailed(DemandDetailActivity_2_2 activity) {
		// Removes the overlay and shows the reissue-failed toast; it does not reload the page.
		activity.loadingView.hideLoading();
		ToastUtils.show(activity.context,
				ResourceUtils.getString(activity.context, R.string.com_issue_fail), Toast.LENGTH_SHORT);
	}
}
