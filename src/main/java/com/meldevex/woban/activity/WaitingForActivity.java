/*
 * Confirmation screen with the com_issue_success title. The back button is handled by
 * WaitingFinishClickListener, the hint text is rendered from HTML, and the lower button is handed
 * to WaitingGoMainClickListener.
 */
package com.meldevex.woban.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.widget.TitleView;

/**
 * 等待需要订单
 */
public class WaitingForActivity extends BaseActivityWithoutFragment {
	/** 标题条 **/
	private TitleView titleView;
	/** 跳转至需求 **/
	private Button toDemandButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_waiting_for);
		titleView = (TitleView) findViewById(R.id.mTitleView);
		toDemandButton = (Button) findViewById(R.id.btToDemand);
		titleView.setTitle(getResources()
				.getString(R.string.com_issue_success));
		titleView.setLeftButton(R.drawable.ic_com_back, new WaitingFinishClickListener(
				this));
		TextView tvHintContent = (TextView) findViewById(R.id.tvHintContent);
		// Html.fromHtml turns markup inside activity_waiting_for_2 into styled text, so its tags
		// are not shown literally.
		tvHintContent.setText(Html.fromHtml(ResourceUtils.getString(context,
				R.string.activity_waiting_for_2)));
		toDemandButton.setOnClickListener(new WaitingGoMainClickListener(this));
	}
}
