/*
 * Shows the Alipay payment page in a web view. onCreate builds the page address from the
 * payWithAlipay endpoint in ApiPreferences plus the "demand_id" extra as the tradeNo query
 * parameter, then loads it with JavaScript on and caching off. Page, progress, download and button
 * events go to helper classes that receive this activity. openMyDemand switches to MainActivity
 * when given "mydemand", and onDestroy destroys the web view and cancels the timer made with the
 * activity.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.LogUtils;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.meldevex.woban.widget.MyWebView;
import com.meldevex.woban.widget.TitleView;

import java.util.Timer;

public class PayAlipayActivity extends BaseActivityWithoutFragment {
	private TitleView titleView;
	private ImageView leftButton;
	private ImageView rightButton;
	ImageView refreshButton;
	ProgressBar progressBar;
	MyWebView webView;
	Timer timer;
	boolean paymentDone;
	Handler handler;

	/**
	 * The timer and handler are created per instance, before onCreate runs, so they already exist
	 * for any helper given this activity.
	 */
	public PayAlipayActivity() {
		timer = new Timer();
		paymentDone = false;
		handler = new PayAlipayHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_webview);
		String tradeNo = getIntent().getStringExtra("demand_id");
		getIntent().getStringExtra("service_id");
		titleView = (TitleView) findViewById(R.id.mTitleView);
		titleView
				.setTitle(ResourceUtils.getString(context, R.string.PayAlipayActivity_title));
		titleView.setLeftButton(R.drawable.ic_com_back, new PayAlipayBackListener(this));
		leftButton = (ImageView) findViewById(R.id.iv_left);
		rightButton = (ImageView) findViewById(R.id.iv_right);
		refreshButton = (ImageView) findViewById(R.id.iv_refresh);
		progressBar = (ProgressBar) findViewById(R.id.progressBar3);
		webView = (MyWebView) findViewById(R.id.wv_wap);
		webView.getSettings().setJavaScriptEnabled(true);
		// The payment page is always fetched fresh.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setDownloadListener(new WebViewDownloadListener(this));
		ApiPreferences.getInstance(context);
		String url = ApiPreferences.loadApiEndpoints().payWithAlipay;
		// With endpoint E and demand id "123" the address becomes "E?tradeNo=123"; the id is
		// appended as is.
		url = (new StringBuilder()).append(url).append("?tradeNo=")
				.append(tradeNo).toString();
		if (!ToastUtils.isBlank(url)) {
			LogUtils.logIfEnabled();
			webView.setWebViewClient(new PayAlipayWebViewClient(this));
		}
		PayAlipayClickListener payalipayclicklistener = new PayAlipayClickListener(
				this, (byte) 0);
		leftButton.setOnClickListener(payalipayclicklistener);
		rightButton.setOnClickListener(payalipayclicklistener);
		refreshButton.setOnClickListener(payalipayclicklistener);
		webView.setWebChromeClient(new PayAlipayChromeClient(this));
		webView.loadUrl(url);
	}

	/**
	 * Empty override: the back key is ignored on this screen.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onDestroy() {
		// The web view is destroyed and the timer cancelled before super.onDestroy, so no further
		// scheduled timer task runs once the screen is gone.
		webView.destroy();
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * Acts only on the exact string "mydemand"; null, empty or any other text is ignored. It opens
	 * MainActivity with a "page" extra of 1 and finishes this screen.
	 */
	public final void openMyDemand(String str) {
		if (!TextUtils.isEmpty(str) && str.equals("mydemand")) {
			Intent intent = new Intent(context, MainActivity.class);
			intent.addFlags(0x10000000);
			intent.putExtra("page", 1);
			startActivity(intent);
			finish();
		}
	}
}
