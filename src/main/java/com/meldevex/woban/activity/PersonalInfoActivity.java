/*
 * Shows another user's profile. onCreate binds the views, reads the target id and the follow
 * permission from the Intent, then calls loadPersonInfo. loadPersonInfo posts the viewer's login
 * key and id, plus the target id, to the servicer-info endpoint with a PersonalServiceCallback.
 * showPersonInfo renders whatever ProviderProfile sits in servicerInfo, using the servicer layout
 * for userType "1" and the demander layout for "0". The static helpers take the activity as an
 * argument so the separate listener and callback classes built in the field initializers can drive
 * it through package-private fields such as targetId, canAttention, attentionEnabled, firstLoad
 * and the style image views.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldevex.woban.R;
import com.meldevex.woban.model.ProviderProfile;
import com.meldevex.woban.model.ServiceDemand;
import com.meldevex.woban.net.RequestManager;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ServerApi;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.RoundedImageView;
import com.meldevex.woban.widget.TitleView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * 负责查看用户信息的Activity类型
 */
public class PersonalInfoActivity extends BaseActivityWithoutFragment {

	// loading界面UI
	LoadingView loadingView = null;
	// 标题栏
	TitleView titleView = null;
	RoundedImageView headImage = null;
	TextView nameView = null;
	/**
	 * Profile being displayed; showPersonInfo leaves the screen untouched while it is null.
	 */
	ProviderProfile servicerInfo;
	TextView servicerAgeView;
	TextView servicerCityView;
	TextView servicerGoodView;
	TextView servicerNumView;
	TextView servicerRecommendView;
	TextView servicerIntroView;
	TextView servicerCommentView;
	TextView servicerMyselfView;
	TextView servicerStyleEmptyView;
	TextView demanderSexView;
	TextView demanderCityView;
	LinearLayout servicerTopLayout;
	LinearLayout servicerMainLayout;
	LinearLayout demanderLayout;
	LinearLayout servicerStyleImgLayout;
	RoundedImageView styleImage1;
	RoundedImageView styleImage2;
	RoundedImageView styleImage3;
	RoundedImageView styleImage4;
	/**
	 * Side length for the square style image slots; resizeStyleImages takes its size as a
	 * parameter rather than reading this field.
	 */
	int styleImageSize;
	ImageView styleArrow;
	ImageView introArrow;
	ImageView commentArrow;

	/**
	 * Id of the profile to show; it stays empty when the Intent carries neither service_id nor
	 * user_id, and it is sent as service_id by both loadPersonInfo and requestAttention.
	 */
	String targetId = "";
	private LinearLayout servicerIntroLayout;
	/**
	 * Copied from the Intent; showPersonInfo copies it into attentionEnabled only for servicer
	 * profiles, so demander profiles never get a follow button.
	 */
	boolean canAttention = false;
	boolean attentionEnabled = false;
	/**
	 * Starts true and is cleared only through clearFirstLoad.
	 */
	boolean firstLoad = true;
	int visitCount = 0;
	int introLineCount = 0;
	/**
	 * Pixels per density-independent pixel, e.g. 2.0 on a 320 dpi screen.
	 */
	float screenDensity = 0;
	/**
	 * Shared by the head image and every style image; built in onCreate before loadPersonInfo, so
	 * it exists before any profile is rendered.
	 */
	DisplayImageOptions displayOptions;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personalinfo);
		// 获取基本控件
		loadingView = (LoadingView) findViewById(R.id.id_loadingview);
		titleView = (TitleView) findViewById(R.id.id_titleview);
		headImage = (RoundedImageView) findViewById(R.id.id_headimg);
		nameView = (TextView) findViewById(R.id.id_name);
		servicerTopLayout = (LinearLayout) findViewById(R.id.id_servicer_layout_top);
		servicerAgeView = (TextView) findViewById(R.id.id_servicer_age);
		servicerCityView = (TextView) findViewById(R.id.id_servicer_city);
		servicerMainLayout = (LinearLayout) findViewById(R.id.id_servicer_layout_main);
		servicerGoodView = (TextView) findViewById(R.id.id_servicer_good);
		servicerNumView = (TextView) findViewById(R.id.id_servicer_num);
		servicerRecommendView = (TextView) findViewById(R.id.id_servicer_recommend);
		servicerIntroLayout = (LinearLayout) findViewById(R.id.id_servicer_layout_intro);
		servicerIntroView = (TextView) findViewById(R.id.id_servicer_intro);
		introArrow = (ImageView) findViewById(R.id.id_servicer_intro_arrow);
		servicerCommentView = (TextView) findViewById(R.id.id_servicer_comment);
		commentArrow = (ImageView) findViewById(R.id.id_servicer_comment_arrow);
		servicerMyselfView = (TextView) findViewById(R.id.id_servicer_myself);
		servicerStyleImgLayout = (LinearLayout) findViewById(R.id.id_servicer_style_img_layout);
		servicerStyleEmptyView = (TextView) findViewById(R.id.id_servicer_style_empty);
		styleImage1 = (RoundedImageView) findViewById(R.id.id_servicer_style_img1);
		styleImage2 = (RoundedImageView) findViewById(R.id.id_servicer_style_img2);
		styleImage3 = (RoundedImageView) findViewById(R.id.id_servicer_style_img3);
		styleImage4 = (RoundedImageView) findViewById(R.id.id_servicer_style_img4);
		styleArrow = (ImageView) findViewById(R.id.id_servicer_style_arrow);
		demanderLayout = (LinearLayout) findViewById(R.id.id_demander_layout_main);
		demanderSexView = (TextView) findViewById(R.id.id_demander_sex);
		demanderCityView = (TextView) findViewById(R.id.id_demander_city);
		// 设置标题栏相关
		titleView.setTitle(ResourceUtils.getString(context,
				R.string.UserInfoActivity_title));
		DisplayMetrics metric = new DisplayMetrics();
		metric = getResources().getDisplayMetrics();
		// Only the density is kept; the freshly constructed DisplayMetrics is replaced at once by
		// the resources' own instance.
		screenDensity = metric.density;
		titleView.setLeftButton(R.drawable.ic_com_back, backClickListener);
		//增加点击监听
		this.findViewById(R.id.id_click_style_layout).setOnClickListener(contentClickListener);
		this.findViewById(R.id.id_servicer_comment_layout).setOnClickListener(contentClickListener);
		// The listener is added to the whole view tree's observer, so preDrawListener runs before
		// each draw pass for as long as it stays registered.
		servicerStyleImgLayout.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
		servicerIntroLayout.setOnClickListener(contentClickListener);
		// 获取Intent，获得服务者Id
		Intent intent = getIntent();
		if (intent != null ) {
			// service_id wins when both extras are present; user_id is read only when service_id
			// is absent.
			if (intent.hasExtra("service_id")) {
				targetId = intent
						.getStringExtra("service_id");
			}else if(intent.hasExtra("user_id")){
				targetId = intent
						.getStringExtra("user_id");
			}
			// Defaults to false, so a missing extra means no follow button.
			canAttention = intent.getBooleanExtra("isCanAttention", false);
		}

		// Placeholder shown while loading, for an empty URL and on failure; images are cached in
		// memory and on disk, rotated per EXIF data and decoded with full 32-bit colour.
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageOnLoading(R.drawable.ic_loading_rect);
		builder.showImageForEmptyUri(R.drawable.ic_loading_rect);
		builder.showImageOnFail(R.drawable.ic_loading_rect);
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		builder.considerExifParams(true);
		builder.bitmapConfig(Bitmap.Config.ARGB_8888);
		displayOptions = builder.build();
		// 加载数据
		loadPersonInfo();
	}
	
	private final int cancelAttentionTextRes = R.string.com_cancel_attention;
	private final int attentionTextRes = R.string.com_attention;
	
	/**
	 * Field initializers run while the activity is constructed, so every listener below exists
	 * before onCreate registers any of them, and each one holds this activity.
	 */
	private ViewTreeObserver.OnPreDrawListener preDrawListener = new PersonalInfoLayoutListener(this);
	private View.OnClickListener backClickListener = new PersonalInfoFinishListener(this);
	View.OnClickListener imageClickListener = new PersonalInfoClickListener(this);
	/**
	 * 宏观点击Listener
	 */
	View.OnClickListener contentClickListener = new PersonalInfoItemClickListener(this);
	/**
	 * These two are set on the title's right button by showPersonInfo, cancelAttentionListener
	 * when attentionState is "1" and attentionListener otherwise; requestAttention reuses them as
	 * retry handlers.
	 */
	View.OnClickListener cancelAttentionListener = new PersonalInfoFollowListener(this);
	View.OnClickListener attentionListener = new PersonalInfoUnfollowListener(this);

	/**
	 * Lets the separate listener classes clear firstLoad; nothing here sets it back to true.
	 */
	static void clearFirstLoad(PersonalInfoActivity activity) {
		activity.firstLoad = false;
	}

	/**
	 * 统一设置风格图片的尺寸
	 */
	static void resizeStyleImages(PersonalInfoActivity activity, int size) {
		// Width and height get the same value, so all four slots become squares of size pixels.
		setStyleImageSize(size, activity.styleImage1);
		setStyleImageSize(size, activity.styleImage2);
		setStyleImageSize(size, activity.styleImage3);
		setStyleImageSize(size, activity.styleImage4);
	}
	
	private static void setStyleImageSize(int styleImageSize,RoundedImageView tmpImageView){
		// Needs layout params already present from the inflated layout; setLayoutParams then
		// requests a new layout pass.
		ViewGroup.LayoutParams layoutParams = tmpImageView.getLayoutParams();
		layoutParams.height = styleImageSize;
		layoutParams.width = styleImageSize;
		tmpImageView.setLayoutParams(layoutParams);
	}

	/**
	 * 根据获取的数据刷新界面
	 */
	static void showPersonInfo(PersonalInfoActivity activity) {
		// A null profile, or a userType other than "1" or "0", leaves every view as it was.
		if (activity.servicerInfo != null) {
			if (activity.servicerInfo.userType.equals("1")) {
				// 服务者
				activity.attentionEnabled = activity.canAttention;
				if (activity.attentionEnabled) {
					if (!TextUtils.isEmpty(activity.servicerInfo.attentionState)
							&& activity.servicerInfo.attentionState.equals("1")) {
						activity.titleView.setRightButton(ResourceUtils.getString(activity.context,
								R.string.com_cancel_attention), activity.cancelAttentionListener);
					} else {
						activity.titleView.setRightButton(ResourceUtils.getString(activity.context,
								R.string.com_attention), activity.attentionListener);
					}
				}
				activity.servicerTopLayout.setVisibility(View.VISIBLE);
				activity.servicerMainLayout.setVisibility(View.VISIBLE);
				activity.demanderLayout.setVisibility(View.GONE);
				activity.nameView.setText(activity.servicerInfo.nickName);
				ImageLoader imageLoader = ImageLoader.getInstance();
				ApiPreferences.getInstance(activity.context);
				// The URL is the configured download base joined directly to the relative path,
				// with no separator added.
				imageLoader.displayImage(ApiPreferences.loadApiEndpoints().filedownurl
						+ activity.servicerInfo.headImagePath, activity.headImage,
						activity.displayOptions);
				activity.servicerAgeView.setText(activity.servicerInfo.age
						+ activity.getString(R.string.com_year));
				activity.servicerCityView.setText(activity.servicerInfo.city);
				// 评分换算为好评率
				String goodRate;
				// The score is multiplied by 20 and truncated toward zero, so 5 maps to 100%,
				// "4.5" to 90% and "4.87" (97.4) to 97%; an empty score shows 0%.
				if (TextUtils.isEmpty(activity.servicerInfo.score)) {
					goodRate = "0%";
				} else {
					goodRate = (int) (Float.valueOf(activity.servicerInfo.score).floatValue() * 20.0F)
							+ "%";
				}
				activity.servicerGoodView.setText(ResourceUtils.getString(activity.context,
						R.string.com_tvLabelEvaluation) + goodRate);
				activity.servicerNumView.setText(ResourceUtils.getString(activity.context,
						R.string.com_tvLabelServerTimes) + activity.servicerInfo.serviceTimes);
				activity.servicerRecommendView.setText(ResourceUtils.getString(activity.context,
						R.string.com_Recommend) + activity.servicerInfo.recommend);
				// A whitespace-only intro counts as empty: it gets the default text, and its arrow
				// is hidden but still takes space.
				if (activity.servicerInfo.intro != null
						&& !TextUtils.isEmpty(activity.servicerInfo.intro.trim())) {
					activity.servicerIntroView.setText(activity.servicerInfo.intro);
					// Posting queues the task on the UI thread to run after this method returns,
					// not while the new text is still being set.
					activity.servicerIntroView.post(new PersonalInfoIntroLayoutTask(activity));
					activity.introArrow.setVisibility(View.VISIBLE);
				} else {
					activity.servicerIntroView.setText(R.string.ServiceInfoActivity_resume_content);
					activity.introArrow.setVisibility(View.INVISIBLE);
				}
				if (!TextUtils.isEmpty(activity.servicerInfo.latestComment.content)) {
					String commentText = "";
					if (!TextUtils.isEmpty(activity.servicerInfo.latestComment.userName)) {
						String userName = activity.servicerInfo.latestComment.userName;
						// 隐藏评论者名称的中间部分
						if (userName.length() > 8) {
							// Masks the four characters that end four before the last one. For
							// "abcdefghij" (length 10), lastIndex is 9 and substring(1, 5) is
							// "bcde", giving "a****fghij". String.replace swaps every occurrence
							// of that run.
							int lastIndex = userName.length() - 1;
							userName = userName.replace(
									userName.substring(lastIndex - 8, lastIndex - 4), "****");
						}
						// The name and colon sit on their own line above the comment text; without
						// a name, only the content is shown.
						commentText = userName + " "
								+ ResourceUtils.getString(activity.context, R.string.com_appraise_colon)
								+ "\n";
					}
					activity.servicerCommentView.setText(commentText
							+ activity.servicerInfo.latestComment.content);
					activity.commentArrow.setVisibility(View.VISIBLE);
				} else {
					activity.servicerCommentView.setText(R.string.com_comment_default);
					activity.commentArrow.setVisibility(View.INVISIBLE);
				}
				if (activity.servicerInfo.serviceList != null
						&& activity.servicerInfo.serviceList.size() > 0) {
					// Names are joined with a bare comma, so two services give "A,B".
					String services = "";
					String language = ResourceUtils.getLanguage();
					for (int i = 0; i < activity.servicerInfo.serviceList.size(); i++) {
						if (i != 0) {
							services = services + ",";
						}
						// Korean names are used when the language starts with "ko"; any other or
						// empty language uses getDemandName.
						services = services + (!TextUtils.isEmpty(language) && language.startsWith("ko")
								? ((ServiceDemand) activity.servicerInfo.serviceList.get(i)).getDemandNameKo()
								: ((ServiceDemand) activity.servicerInfo.serviceList.get(i)).getDemandName());
					}
					activity.servicerMyselfView.setText(services);
				} else {
					activity.servicerMyselfView.setText(R.string.com_service_default);
				}
				// 最多显示四张风格图片
				if (activity.servicerInfo.styleImages != null
						&& activity.servicerInfo.styleImages.size() > 0) {
					// Images map by index to the four slots; the loop breaks at index 4, so
					// anything past the fourth image is ignored.
					for (int i = 0; i < activity.servicerInfo.styleImages.size(); i++) {
						RoundedImageView styleImage;
						if (i == 0) {
							styleImage = activity.styleImage1;
						} else if (1 == i) {
							styleImage = activity.styleImage2;
						} else if (2 == i) {
							styleImage = activity.styleImage3;
						} else {
							if (3 != i) {
								break;
							}
							styleImage = activity.styleImage4;
						}
						if (styleImage != null) {
							ApiPreferences.getInstance(activity.context);
							String imageUrl = ApiPreferences.loadApiEndpoints().filedownurl
									+ (String) activity.servicerInfo.styleImages.get(i);
							styleImage.setVisibility(View.VISIBLE);
							// The full URL is stored as the view's tag, where the shared
							// contentClickListener can read it.
							styleImage.setTag(imageUrl);
							styleImage.setOnClickListener(activity.contentClickListener);
							ImageLoader.getInstance().displayImage(imageUrl, styleImage, activity.displayOptions);
						}
					}
				}
				// This runs after the loop, so it overrides the per-image visibility: "1" shows
				// all four slots even when fewer images arrived, and any other value hides them
				// and shows the empty text.
				if (activity.servicerInfo.styleVisible.equals("1")) {
					activity.servicerStyleEmptyView.setVisibility(View.GONE);
					activity.styleImage1.setVisibility(View.VISIBLE);
					activity.styleImage2.setVisibility(View.VISIBLE);
					activity.styleImage3.setVisibility(View.VISIBLE);
					activity.styleImage4.setVisibility(View.VISIBLE);
					activity.styleArrow.setVisibility(View.VISIBLE);
				} else {
					activity.servicerStyleEmptyView.setVisibility(View.VISIBLE);
					activity.styleImage1.setVisibility(View.GONE);
					activity.styleImage2.setVisibility(View.GONE);
					activity.styleImage3.setVisibility(View.GONE);
					activity.styleImage4.setVisibility(View.GONE);
					activity.styleArrow.setVisibility(View.INVISIBLE);
				}
			} else if (activity.servicerInfo.userType.equals("0")) {
				// 需求者
				activity.attentionEnabled = false;
				activity.servicerTopLayout.setVisibility(View.INVISIBLE);
				activity.servicerMainLayout.setVisibility(View.GONE);
				activity.demanderLayout.setVisibility(View.VISIBLE);
				activity.nameView.setText(activity.servicerInfo.nickName);
				ImageLoader imageLoader = ImageLoader.getInstance();
				ApiPreferences.getInstance(activity.context);
				imageLoader.displayImage(ApiPreferences.loadApiEndpoints().filedownurl
						+ activity.servicerInfo.headImagePath, activity.headImage,
						activity.displayOptions);
				activity.demanderSexView.setText(activity.servicerInfo.sex);
				activity.demanderCityView.setText(activity.servicerInfo.city);
			}
		}
	}

	/**
	 * 加载服务者信息
	 */
	final void loadPersonInfo() {
		loadingView.showLoadingWithBackground(R.color.com_white);
		PersonalServiceCallback callBack = new PersonalServiceCallback(this,
				activityInstance.getApplicationContext(),
				"personinfo_request");
		Context tmpContext = context;
		LoginPreferences.getInstance(context);
		// Key and id come from the stored login profile, so they identify the viewer, while
		// service_id carries the target profile.
		String userKey = LoginPreferences.loadUserProfile().userKey;
		LoginPreferences.getInstance(context);
		String userId = LoginPreferences.loadUserProfile().userId;
		String servicerId = targetId;
		ArrayList params = ResourceUtils
				.getCommonParams(tmpContext);
		params.add(new BasicNameValuePair("user_key",
				userKey));
		params.add(new BasicNameValuePair("user_id",
				userId));
		params.add(new BasicNameValuePair("service_id",
				servicerId));
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter(params);
		RequestManager requestManager = RequestManager.getInstance();
		ApiPreferences.getInstance(tmpContext);
		RequestState requestResult = requestManager.request(
				tmpContext,
				ApiPreferences.loadApiEndpoints().demandServicerInfo,
				requestParams, callBack);
		// Only the no-network result hides the overlay here; after any other result it stays shown
		// when this method returns.
		if (RequestState.NO_NET.equals(requestResult)) {
			loadingView.hide();
		}
	}

	/**
	 * 关注或取消关注
	 */
	static void requestAttention(PersonalInfoActivity activity, boolean attention) {
		RequestState state = RequestState.NORMAL;
		RequestState requestResult;
		// true sends the same three values as loadPersonInfo to attentionUrl; false passes them to
		// ServerApi.getServiceDetail (the unfollow call).
		if (attention) {
			AttentionCallback callBack = new AttentionCallback(activity,
					activity.activityInstance.getApplicationContext(), "personalinfo_attention");
			Context tmpContext = activity.context;
			LoginPreferences.getInstance(activity.context);
			String userKey = LoginPreferences.loadUserProfile().userKey;
			LoginPreferences.getInstance(activity.context);
			String userId = LoginPreferences.loadUserProfile().userId;
			String servicerId = activity.targetId;
			ArrayList params = ResourceUtils.getCommonParams(tmpContext);
			params.add(new BasicNameValuePair("user_key", userKey));
			params.add(new BasicNameValuePair("user_id", userId));
			params.add(new BasicNameValuePair("service_id", servicerId));
			RequestParams requestParams = new RequestParams();
			requestParams.addBodyParameter(params);
			RequestManager requestManager = RequestManager.getInstance();
			ApiPreferences.getInstance(tmpContext);
			requestResult = requestManager.request(tmpContext,
					ApiPreferences.loadApiEndpoints().attention, requestParams, callBack);
		} else {
			CancelAttentionCallback2 callBack = new CancelAttentionCallback2(activity,
					activity.activityInstance.getApplicationContext(), "personalinfo_unattention");
			Context tmpContext = activity.context;
			LoginPreferences.getInstance(activity.context);
			String userKey = LoginPreferences.loadUserProfile().userKey;
			LoginPreferences.getInstance(activity.context);
			requestResult = ServerApi.getServiceDetail(tmpContext, userKey,
					LoginPreferences.loadUserProfile().userId, activity.targetId, callBack);
		}
		// With no network, the error view offers a retry through the listener for the same action:
		// attentionListener after a follow, cancelAttentionListener after an unfollow.
		if (RequestState.NO_NET.equals(requestResult)) {
			View.OnClickListener listener = attention ? activity.attentionListener
					: activity.cancelAttentionListener;
			activity.loadingView.showError(R.drawable.ic_no_data,
					ResourceUtils.getString(activity.context, R.string.com_error_info_net_again),
					listener);
		}
	}

}
