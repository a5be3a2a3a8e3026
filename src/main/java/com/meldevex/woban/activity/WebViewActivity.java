/*
 * Shows a web page whose address and title come from the "url" and "title" extras, as
 * AboutMiClickListener sends them. The back, toolbar, download, page and chrome callbacks are
 * separate classes given this activity. Its package-visible fields (webView, refreshImage,
 * progressBar, timer, loaded, handler) are left reachable for them.
 */
package com.meldevex.woban.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.meldevex.woban.R;
import com.meldevex.woban.util.LogUtils;
import com.meldevex.woban.util.ToastUtils;
import com.meldevex.woban.widget.MyWebView;
import com.meldevex.woban.widget.TitleView;

import java.util.Timer;

/**
 * 显示网页
 * */
public class WebViewActivity extends BaseActivityWithoutFragment {
	private TitleView titleView;
	MyWebView webView;
	private ImageView leftImage, rightImage;
	ImageView refreshImage;
	ProgressBar progressBar;
	private String url = "";
	Timer timer = new Timer();
	boolean loaded = false;
	Handler handler = new WebViewHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_webview);
		url = getIntent().getStringExtra("url");
		String title = getIntent().getStringExtra("title");

		titleView = (TitleView) findViewById(R.id.mTitleView);
		// Without a title extra, the TitleView keeps its existing title.
		if (title != null) {
			titleView.setTitle(title);
		}

		titleView.setLeftButton(R.drawable.ic_com_back, new WebViewFinishClickListener(this));
		leftImage = (ImageView) findViewById(R.id.iv_left);
		rightImage = (ImageView) findViewById(R.id.iv_right);
		refreshImage = (ImageView) findViewById(R.id.iv_refresh);
		progressBar = (ProgressBar) findViewById(R.id.progressBar3);
		webView = (MyWebView) findViewById(R.id.wv_wap);
		webView.setDownloadListener(new WebViewDownloadListener(this));

		// With a blank url, nothing is loaded and WebViewClientImpl is never attached; otherwise
		// the client is attached right after loadUrl.
		if (!ToastUtils.isBlank(url)) {
			LogUtils.logIfEnabled();
			webView.loadUrl(url);
			webView.setWebViewClient(new WebViewClientImpl(this));
		}

		WebViewToolbarClickListener toolbarClickListener = new WebViewToolbarClickListener(this, (byte) 0);
		leftImage.setOnClickListener(toolbarClickListener);
		rightImage.setOnClickListener(toolbarClickListener);
		refreshImage.setOnClickListener(toolbarClickListener);
		webView.setWebChromeClient(new WebChromeClientImpl(this));
	}

	@Override
	protected void onDestroy() {
		// The Timer is cancelled here; a cancelled Timer accepts no new tasks, so it cannot be
		// reused after this point.
		webView.destroy();
		timer.cancel();
		super.onDestroy();
	}
}
