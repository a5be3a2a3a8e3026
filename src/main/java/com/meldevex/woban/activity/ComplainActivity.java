/*
 * Lets the user file a complaint about a service demand whose demand id, service id and service
 * name arrive as intent extras. onCreate shows the name and id, limits the content field and
 * attaches the back and submit listeners. submitComplain shows the loading view and hands a
 * ComplainSubmitTask carrying the given values to the shared TaskExecutor.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meldevex.woban.R;
import com.meldevex.woban.input.MaxLengthWatcher;
import com.meldevex.woban.network.TaskExecutor;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.TitleView;

public class ComplainActivity extends BaseActivityWithoutFragment {

	private Button complainButton;
	private TextView demandIdView;
	private String serviceName;
	private TextView serviceNameView;
	private TitleView titleView;

	String demandId;
	EditText contentEdit;
	EditText telEdit;
	String serviceId;

	LoadingView loadingView;
	/**
	 * This listener is built during field initialization, before onCreate, so it holds only the
	 * activity reference; the views it reads are looked up later in onCreate.
	 */
	private View.OnClickListener submitListener = new ComplainSubmitClickListener(this);

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_complain);
		Intent localIntent = getIntent();
		// A missing extra is null here, and the setText calls below then show empty text for the
		// name and id.
		demandId = localIntent.getStringExtra("demand_id");
		serviceId = localIntent.getStringExtra("service_id");
		serviceName = localIntent.getStringExtra("service_name");
		titleView = ((TitleView) findViewById(R.id.mTitleView));
		titleView.setTitle(ResourceUtils.getString(this.context, R.string.ComplainActivity_mTitleView_Title));
		titleView.setLeftButton(R.drawable.ic_com_back, new ComplainCloseClickListener(this));
		loadingView = (LoadingView) findViewById(R.id.mLoadingView);
		serviceNameView = (TextView) findViewById(R.id.tvServiceName);
		this.serviceNameView.setText(this.serviceName);
		demandIdView = ((TextView) findViewById(R.id.tvDemandID));
		this.demandIdView.setText(this.demandId);
		contentEdit = ((EditText) findViewById(R.id.etContent));
		// Complaint text gets a MaxLengthWatcher with a limit of 200; the phone field below gets
		// none.
		this.contentEdit
				.addTextChangedListener(new MaxLengthWatcher(this.context, 200, this.contentEdit));
		telEdit = ((EditText) findViewById(R.id.etTel));
		complainButton = ((Button) findViewById(R.id.btnComplain));
		complainButton.setOnClickListener(submitListener);
	}

	/**
	 * The values come in as arguments rather than being read from the edit fields, so the task
	 * submits exactly what the caller passed.
	 */
	static void submitComplain(ComplainActivity activity, String demandId, String serviceId, String content, String tel) {
		activity.loadingView.showLoading();
		TaskExecutor.getInstance().execute(new ComplainSubmitTask(activity, demandId, serviceId, content, tel));
	}
}
