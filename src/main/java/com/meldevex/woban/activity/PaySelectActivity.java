/*
 * Payment method chooser for one demand. It reads the "demand_id" extra and the optional
 * "strOtherId" and "service_id" extras, and sends every method-row click and the pay button to one
 * shared PaySelectClickListener. selectPayType repaints the three rows so that exactly one shows
 * red text and its image, stores the choice in selectedPayType, and starts with offline (2).
 * startAlipay opens PayAlipayActivity with the demand and service ids and closes this screen.
 * payOffline instead shows the loading view and runs OfflinePayTask.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldevex.woban.R;
import com.meldevex.woban.network.TaskExecutor;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.TitleView;
import com.c.a.b_2;

public class PaySelectActivity extends BaseActivityWithoutFragment {
	LoadingView loadingView;
	private RelativeLayout alipayLayout;
	private RelativeLayout wechatLayout;
	private RelativeLayout offlineLayout;
	private TextView alipayText;
	private TextView wechatText;
	private TextView offlineText;
	private ImageView alipayImage;
	private ImageView wechatImage;
	private ImageView offlineImage;
	private LinearLayout payResultLayout;
	private Button payButton;
	private TextView totalPriceText;
	private TextView orderNumberText;
	private TextView serviceTypeText;
	private TextView serviceContentText;
	private TextView servicePriceText;
	String demandId;
	private String otherId;
	/**
	 * Set to "" in the constructor and replaced only when the intent has a "service_id" extra, so
	 * it is "" when that extra is absent.
	 */
	String serviceId;
	private TitleView titleView;
	/**
	 * Holds 0, 1 or 2 as last set by selectPayType, which shows which row each value marks.
	 */
	int selectedPayType;
	/**
	 * Built in the constructor, so one listener instance serves the three method rows and the pay
	 * button.
	 */
	private android.view.View.OnClickListener payClickListener;

	public PaySelectActivity() {
		serviceId = "";
		payClickListener = new PaySelectClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_select);
		// Read without a hasExtra check, so demandId is null when the extra is missing.
		demandId = getIntent().getStringExtra("demand_id");
		if (getIntent() != null && getIntent().hasExtra("strOtherId"))
			otherId = getIntent().getStringExtra("strOtherId");
		if (getIntent() != null && getIntent().hasExtra("service_id"))
			serviceId = getIntent().getStringExtra("service_id");
		titleView = (TitleView) findViewById(R.id.mTitleView);
		titleView.setTitle(ResourceUtils.getString(context, R.string.PaySelectActivity_title));
		titleView.setLeftButton(R.drawable.ic_com_back, new PaySelectFinishListener(this));
		loadingView = (LoadingView) findViewById(R.id.mLoadingView);
		alipayText = (TextView) findViewById(R.id.btnZFBPay);
		wechatText = (TextView) findViewById(R.id.btnWeiPay);
		offlineText = (TextView) findViewById(R.id.btnOffLinePay);
		alipayLayout = (RelativeLayout) findViewById(R.id.btnZFBPay_btn);
		wechatLayout = (RelativeLayout) findViewById(R.id.btnWeiPay_btn);
		offlineLayout = (RelativeLayout) findViewById(R.id.btnOffLinePay_btn);
		alipayImage = (ImageView) findViewById(R.id.btnZFBPay_image);
		wechatImage = (ImageView) findViewById(R.id.btnWeiPay_image);
		offlineImage = (ImageView) findViewById(R.id.btnOffLinePay_image);
		payButton = (Button) findViewById(R.id.button1);
		payResultLayout = (LinearLayout) findViewById(R.id.pay_result_layout);
		totalPriceText = (TextView) findViewById(R.id.total_price);
		orderNumberText = (TextView) findViewById(R.id.order_number);
		serviceTypeText = (TextView) findViewById(R.id.service_type);
		serviceContentText = (TextView) findViewById(R.id.service_content);
		servicePriceText = (TextView) findViewById(R.id.service_price);
		alipayLayout.setOnClickListener(payClickListener);
		wechatLayout.setOnClickListener(payClickListener);
		offlineLayout.setOnClickListener(payClickListener);
		payButton.setOnClickListener(payClickListener);
		// The screen opens with the offline method highlighted.
		selectPayType(2);
	}

	// Opens the Alipay payment page for the current demand and closes this screen
	static void startAlipay(PaySelectActivity activity) {
		b_2.a(activity.context, "ApliyPayment");
		Intent intent = new Intent(activity, PayAlipayActivity.class);
		// PayAlipayActivity uses this "demand_id" value as the tradeNo in its payment address.
		intent.putExtra("demand_id", activity.demandId);
		intent.putExtra("service_id", activity.serviceId);
		activity.startActivity(intent);
		// This chooser finishes as soon as the payment page starts, so it is no longer on the back
		// stack.
		activity.finish();
	}

	/**
	 * Shows the loading view, then runs OfflinePayTask with this activity and the given string on
	 * the shared TaskExecutor.
	 */
	public final void payOffline(String s) {
		b_2.a(context, "OfflinePay");
		loadingView.showLoading();
		TaskExecutor.getInstance().execute(new OfflinePayTask(this, s));
	}

	/**
	 * Highlights one method with red text and a visible image, and gives the other two grey text
	 * and hidden images. 0 marks the wechat row, 1 the alipay row and 2 the offline row. Any other
	 * value changes nothing, and selectedPayType keeps its last value.
	 */
	protected final void selectPayType(int i) {
		if (i == 0) {
			alipayText.setTextColor(getResources().getColor(R.color.text_color_grey));
			wechatText.setTextColor(getResources().getColor(R.color.text_color_red));
			offlineText.setTextColor(getResources().getColor(R.color.text_color_grey));
			alipayImage.setVisibility(View.GONE);
			wechatImage.setVisibility(View.VISIBLE);
			offlineImage.setVisibility(View.GONE);
			selectedPayType = 0;
		} else if (i == 1) {
			alipayText.setTextColor(getResources().getColor(R.color.text_color_red));
			wechatText.setTextColor(getResources().getColor(R.color.text_color_grey));
			offlineText.setTextColor(getResources().getColor(R.color.text_color_grey));
			alipayImage.setVisibility(View.VISIBLE);
			wechatImage.setVisibility(View.GONE);
			offlineImage.setVisibility(View.GONE);
			selectedPayType = 1;
		} else if (i == 2) {
			alipayText.setTextColor(getResources().getColor(R.color.text_color_grey));
			wechatText.setTextColor(getResources().getColor(R.color.text_color_grey));
			offlineText.setTextColor(getResources().getColor(R.color.text_color_red));
			alipayImage.setVisibility(View.GONE);
			wechatImage.setVisibility(View.GONE);
			offlineImage.setVisibility(View.VISIBLE);
			selectedPayType = 2;
		}
	}
}
