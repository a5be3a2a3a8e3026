/*
 * Lets the user build and submit a service-provider application. It shows diploma photos taken
 * from the stored profile, a grid of service types, and a list of services already chosen.
 * onCreate wires the views and adapters and always calls initData to request user info. It also
 * fetches the chosen services unless the "isfrom" extra is "0"; in that case the application bean
 * is read from the intent instead. Server replies go to separate callback classes that receive
 * this activity, and picked photos arrive through onActivityResult, which appends a local path and
 * starts an upload task.
 */
package com.meldevex.woban.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.adapter.MySettingAdapter;
import com.meldevex.woban.adapter.PictureAdapter2;
import com.meldevex.woban.model.ApplyFreeMan;
import com.meldevex.woban.model.DemandType;
import com.meldevex.woban.model.PersonalSetup;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.net.RequestManager;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.network.TaskExecutor;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.LogUtils;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.PictureSelectUtil;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ServerApi;
import com.meldevex.woban.util.ToastUtils;
import com.meldevex.woban.input.MaxLengthWatcher;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.ExpandGridView;
import com.meldevex.woban.widget.ExpandListView;
import com.meldevex.woban.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MySettingActivity extends BaseActivityWithoutFragment {
	private ExpandGridView photoGridView;
	private ExpandGridView settingGridView;
	private Button submitButton;
	LoadingView loadingView;
	private TitleView titleView;
	ExpandListView serviceListView;
	android.view.View.OnClickListener clickListener = new SubmitClickListener(
			MySettingActivity.this);
	List photos = new ArrayList();
	PictureAdapter2 photoAdapter;
	MySettingAdapter settingAdapter;
	List<DemandType> settingItems = new ArrayList<DemandType>();
	List<PersonalSetup> selectedServices = new ArrayList<PersonalSetup>();
	ApplyFreeMan freeBean = new ApplyFreeMan();
	ServiceListAdapter serviceListAdapter;
	private String from;
	Dialog dialog;
	View dialogView;
	TextView showTextView;
	/**
	 * Set to 0 until a picture is picked in onActivityResult, then to 1. While it is 0, removing a
	 * photo also removes it from originalPhotos.
	 */
	int photoAdded=0;
	String imagePath;
	List localPhotoPaths=new ArrayList();
	/**
	 * Snapshot of the profile photos taken in onCreate before anything is added.
	 */
	List<String> originalPhotos=new ArrayList<String>();
	/**
	 * Index used by request code 1 in onActivityResult. It must be a valid index into photos when
	 * that result arrives, or the remove call throws.
	 */
	int selectedPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_setting);
		loadingView = (LoadingView) findViewById(R.id.mLoadingView);
		titleView = (TitleView) findViewById(R.id.mTitleView);
		titleView.setTitle(ResourceUtils.getString(context, R.string.com_service_apply));
		serviceListView = (ExpandListView) findViewById(R.id.choose_service);
		titleView.setLeftButton(R.drawable.ic_com_back, new FinishClickListener3(
				MySettingActivity.this));
		showTextView = (TextView) findViewById(R.id.show_text);
		submitButton = (Button) findViewById(R.id.button1);
		photoGridView = (ExpandGridView) findViewById(R.id.my_book_view);
		photos.addAll(ResourceUtils.splitToList(LoginPreferences.getInstance(context).loadUserProfile().diploma));
		// Copied right after loading, so it holds only the photos that came from the profile.
		originalPhotos.addAll(photos);
		photoAdapter = new PictureAdapter2(context);
		photoAdapter.setPictures(photos);
		photoGridView.setAdapter(photoAdapter);
		photoGridView.setOnItemClickListener(new PictureItemClickListener(
				MySettingActivity.this));
		settingGridView = (ExpandGridView) findViewById(R.id.my_setting_grid_view);
		settingAdapter = new MySettingAdapter(context);
		settingAdapter.setSettings(settingItems);
		settingGridView.setAdapter(settingAdapter);
		settingGridView
				.setOnItemClickListener(new ServiceItemClickListener(
						MySettingActivity.this));
		serviceListAdapter = new ServiceListAdapter(MySettingActivity.this,
				context, selectedServices);
		serviceListView.setAdapter(serviceListAdapter);
		from = getIntent().getStringExtra("isfrom");
		// A missing extra also takes this branch, because "0".equals(null) is false.
		if(!"0".equals(from)){
			loadMyServices();
		}
		
		submitButton.setOnClickListener(clickListener);
		// Runs on every entry path, whether or not the bean comes from the intent.
		initData();
		if ("0".equals(from)) {
			// The intent's bean replaces the empty ApplyFreeMan created at field initialisation.
			freeBean = (ApplyFreeMan) getIntent().getSerializableExtra(
					"freeBean");
			String beanMessage = "\u83b7\u53d6\u7684freemanBEAN:" + freeBean.toString();
		}
	}

	/**
	 * Compares the name of settingItems[i] with the demandName of each selected service. On the
	 * first match it shows a single toast, stops scanning and returns true. For example, if item 2
	 * is named "Cleaning" and one selected service is also "Cleaning", the result is true. With no
	 * selected services, the result is false.
	 */
	protected final boolean isDuplicateService(int i) {
		boolean flag = false;
		for (int j = 0; j < selectedServices.size(); j++)
			if (((DemandType)settingItems.get(i)).getDemandName().equals(((PersonalSetup) selectedServices
					.get(j)).demandName)) {
				ToastUtils.showToast(context, ResourceUtils.getString(context,
						R.string.MySettingActivity_same_item), Toast.LENGTH_SHORT);
				flag = true;
				break;
			}

		return flag;
	}

	/**
	 * Each call replaces the dialog and dialogView fields, so code that reaches them through this
	 * activity acts on the newest dialog.
	 */
	final void showServiceDialog() {
		dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_my_service, null);
		dialog = new Dialog(context, R.style.add_dialog);
		dialog.setContentView(dialogView);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		// Stretching the window to the display width makes the centred dialog span the screen.
		attributes.width = getWindowManager().getDefaultDisplay().getWidth();
		window.setAttributes(attributes);
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.AnimBottom);
		((TextView) dialogView.findViewById(R.id.btn_sure))
				.setOnClickListener(new DismissDialogClickListener2(MySettingActivity.this));
		dialog.show();
	}

	/**
	 * The demand id, name and type are passed, together with the price and description fields, to
	 * AddServiceClickListener. The listener therefore reads whatever the user has typed at the
	 * moment of confirming.
	 */
	final void showServiceDataDialog(String demandId, String demandName, String demandType) {
		dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_my_service_data, null);
		dialog = new Dialog(context, R.style.MyDialog);
		dialog.setContentView(dialogView);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.width = getWindowManager().getDefaultDisplay().getWidth();
		window.setAttributes(attributes);
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.AnimBottom);
		EditText dataEdit = (EditText) dialogView.findViewById(R.id.service_data);
		EditText priceEdit = (EditText) dialogView.findViewById(R.id.btn_price);
		// The description field is capped by MaxLengthWatcher with a limit of 135.
		dataEdit.addTextChangedListener(new MaxLengthWatcher(context, 135, dataEdit));
		TextView sureButton = (TextView) dialogView.findViewById(R.id.sure_btn);
		TextView cancelButton = (TextView) dialogView.findViewById(R.id.canle_btn);
		sureButton.setOnClickListener(new AddServiceClickListener(MySettingActivity.this,
				priceEdit, dataEdit, demandId, demandName, demandType));
		cancelButton.setOnClickListener(new CancelDialogClickListener3(MySettingActivity.this));
		dialog.show();
	}

	/**
	 * Shows the loading view and requests user info with the stored userKey and userId. If there
	 * is no network, it posts RetryRunnable to the UI thread instead of showing a toast.
	 */
	final void initData() {
		loadingView.showLoading();
		MySettingServiceCallback handler = new MySettingServiceCallback(this,
				activityInstance.getApplicationContext(),
				"MySettingActivity_initData");
		RequestState resStatus = ServerApi.getUserInfo(context,
				LoginPreferences.getInstance(context).loadUserProfile().userKey,
				LoginPreferences.getInstance(context).loadUserProfile().userId,
				handler);
		if (RequestState.NO_NET.equals(resStatus))
			runOnUiThread(new RetryRunnable(MySettingActivity.this));
	}

	/**
	 * Posts the common parameters plus user_key, user_id and service_id to the personalSetUp
	 * endpoint. Unlike the other requests, it never shows the loading view; with no network it
	 * only shows a toast.
	 */
	final void loadMyServices() {
		MyServiceCallback handler = new MyServiceCallback(this,
				activityInstance.getApplicationContext(),
				"MySettingActivity_myServiceData");

		String userKey = LoginPreferences.getInstance(context).loadUserProfile().userKey;
		String userId = LoginPreferences.getInstance(context).loadUserProfile().userId;
		// service_id is filled from the profile's userId, so it carries the same value as user_id.
		String serviceId=LoginPreferences.getInstance(context).loadUserProfile().userId;
		ArrayList nameValuePairs = ResourceUtils.getCommonParams(context);
		nameValuePairs.add(new BasicNameValuePair("user_key", userKey));
		nameValuePairs.add(new BasicNameValuePair("user_id", userId));
		nameValuePairs.add(new BasicNameValuePair("service_id", serviceId));

		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter(nameValuePairs);

		RequestManager reqMgr = RequestManager.getInstance();
		RequestState resStatus = reqMgr.request(context,
				ApiPreferences.getInstance(context).loadApiEndpoints().personalSetUp,
				params, handler);
		
		if (RequestState.NO_NET.equals(resStatus))
			ToastUtils.showShortToast(activityInstance, ResourceUtils.getString(
					context,
					R.string.com_error_info_net_error));
	}

	/**
	 * Shows the loading view and sends every field of freeBean to the apply endpoint, with
	 * ApplyFreeHandler handling the reply. With no network, the loading view is hidden here,
	 * because no callback will run.
	 */
	protected final void commitData() {
		loadingView.showLoading();
		ApplyFreeHandler handler = new ApplyFreeHandler(this,
				activityInstance.getApplicationContext(),
				"MySettingActivity_commitdata");
		String paramMessage = "\u53c2\u6570:" + this.freeBean.toString();
		// the photo list is sent without the image host prefix
		RequestState resStatus = ServerApi.applyFreeMan(context,
				LoginPreferences.getInstance(context).loadUserProfile().userKey,
				LoginPreferences.getInstance(context).loadUserProfile().userId,
				this.freeBean.getUserNickName(),
				this.freeBean.getSex(),
				this.freeBean.getAge(),
				this.freeBean.getIdCard(),
				this.freeBean.getPhone(),
				this.freeBean.getProvince(),
				this.freeBean.getCity(),
				this.freeBean.getArea(),
				this.freeBean.getAddress(),
				this.freeBean.getIntroduction(),
				this.freeBean
						.getPhotos()
						.replace(
								ApiPreferences.getInstance(context)
										.loadApiEndpoints().filedownurl, ""),
				this.freeBean.getLongitude(), this.freeBean.getLatitude(), handler);
		if (RequestState.NO_NET.equals(resStatus)) {
			ToastUtils.showShortToast(activityInstance, ResourceUtils.getString(
					context,
					R.string.com_error_info_net_error));
			loadingView.hide();
		}
	}

	/**
	 * Deletes the service whose demand id is s, posting user_key, user_id and demand_id to the
	 * personalDeleteService endpoint.
	 */
	protected final void deleteService(String s, int pos) {
		loadingView.showLoading();
		RequestCallback handler = new DeleteServiceHandler(this,
				activityInstance.getApplicationContext(),
				"MySettingActivity_deleteService");
		// The list position travels with the callback as its tag, so the handler can tell which
		// entry the reply belongs to.
		handler.setTag(Integer.valueOf(pos));
		String paramMessage = "\u53c2\u6570:" + this.freeBean.toString();
		String userKey = LoginPreferences.getInstance(context).loadUserProfile().userKey;
		String userId = LoginPreferences.getInstance(context).loadUserProfile().userId;
		ArrayList nameValuePairs = ResourceUtils.getCommonParams(context);
		nameValuePairs.add(new BasicNameValuePair("user_key", userKey));
		nameValuePairs.add(new BasicNameValuePair("user_id", userId));
		nameValuePairs.add(new BasicNameValuePair("demand_id", s));

		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter(nameValuePairs);
		
		RequestManager reqMgr = RequestManager.getInstance();
		RequestState resStatus = reqMgr.request(
				context,
				ApiPreferences.getInstance(context).loadApiEndpoints().personalDeleteService,
				params, handler);
		// With no network, no callback will hide the loading view, so it is hidden here.
		if (RequestState.NO_NET.equals(resStatus)) {
			loadingView.hide();
			ToastUtils.showShortToast(activityInstance, ResourceUtils.getString(
					context,
					R.string.com_error_info_net_error));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results change nothing.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Request code 1 removes the photo at selectedPosition and then returns early,
			// skipping the append-and-upload steps below.
			case 1:
				photos.remove(selectedPosition);
				// originalPhotos is only trimmed while no picture has been added on this screen.
				if(photoAdded==0)
				originalPhotos.remove(selectedPosition);
				photoAdapter.notifyDataSetChanged();
				return;
			// Code 14 reads the path PictureSelectUtil stored for a camera shot; code 15 resolves
			// the path from the returned intent.
			case 14:
				imagePath = PictureSelectUtil.getPhotoPath();
				break;

			case 15:
				imagePath = PictureSelectUtil.getPathFromIntent(context,data);
				break;
			// Any other request code leaves imagePath unchanged and still reaches the append steps
			// below.
			default:
				break;
			}
			LogUtils.logIfEnabled();
			localPhotoPaths.add(imagePath);
			photos.add("file://"+imagePath);
			// The upload runs on TaskExecutor rather than on the UI thread.
			TaskExecutor.getInstance().execute(new UploadCallback(
					MySettingActivity.this));
			photoAdded=1;
			// Marks the newest photo as uploading. With three photos after the add, that is index
			// 2.
			photoAdapter.setUploadStatus(photoAdded,photos.size()-1);
		}
	}

}
