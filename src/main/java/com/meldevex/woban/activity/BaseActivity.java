/*
 * Common base for the app's activities. On create it hides the title bar, records its class name
 * and itself as context, and pushes itself onto the shared ActivityStack; it removes itself again
 * on destroy. Resume and pause are reported to Analytics, and start and stop to TestinAgent.
 * setPullMode sets a pull-to-refresh list's mode and fills in the header and/or footer labels for
 * the directions that mode allows.
 */
package com.meldevex.woban.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ActivityStack;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.stats.agent.Analytics;
import com.testin.agent.TestinAgent;

public class BaseActivity extends FragmentActivity {
	protected String activityName;
	protected Context context;
	protected Activity activityInstance;
	
	protected Intent intent;
	protected String stringArg;
	
	
	protected boolean pendingFlag = true;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before any content is set, which holds because subclasses
		// call super.onCreate before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		activityName = this.getClass().getName();
		activityInstance = this;
		// Subclasses pass this context to helpers such as ResourceUtils.
		context = this;
		
		ActivityStack.getInstance().push(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Analytics.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Analytics.onPause(this);
	}
	
	public static void noop() {

	}
	
	@Override
	protected void onStart() {
		super.onStart();
		TestinAgent.onStart(this); 
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		TestinAgent.onStop(this); 
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().remove(this);		
	}
	
	public final void setPullMode(PullToRefreshListView listView, Mode mode) {
		if (listView != null) {
			listView.setMode(mode);
			listView.setPullToRefreshOverScrollEnabled(false);// 取消过度滚动

			// BOTH labels the header and footer, each single-direction mode labels only its own
			// end, and any other mode, such as DISABLED, leaves the labels untouched.
			if (Mode.BOTH == mode) {
				setHeaderLabels(listView);
				setFooterLabels(listView);
			} else if (Mode.PULL_FROM_START == mode) {
				setHeaderLabels(listView);

			} else if (Mode.PULL_FROM_END == mode) {
				setFooterLabels(listView);

			}
		}
	}

	private void setHeaderLabels(PullToRefreshListView listView) {
		// getLoadingLayoutProxy(true, false) addresses only the header's loading layouts.
		listView.getLoadingLayoutProxy(true, false).setPullLabel(this.getString(R.string.view_xlistview_header_hint_normal)); // 下拉刷新
		listView.getLoadingLayoutProxy(true, false).setReleaseLabel(this.getString(R.string.view_xlistview_header_hint_ready)); // 释放开始刷新
		listView.getLoadingLayoutProxy(true, false).setRefreshingLabel(this.getString(R.string.view_xlistview_header_hint_loading)); // 正在加载
	}

	private void setFooterLabels(PullToRefreshListView listView) {
		// The arguments (false, true) address only the footer's loading layouts.
		listView.getLoadingLayoutProxy(false, true).setPullLabel(this.getString(R.string.view_xlistview_footer_hint_normal)); // 上拉读取更多
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel(this.getString(R.string.view_xlistview_footer_hint_ready)); // 释放立即加载
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(this.getString(R.string.view_xlistview_header_hint_loading)); // 正在加载
	}
	
}
