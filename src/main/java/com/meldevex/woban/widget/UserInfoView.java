/*
 * Compound view, inflated from one layout, that shows a user row in one of two modes. Plain mode
 * has name and info text. Talk mode has its own name and info text plus call and IM buttons. The
 * show methods switch which of the two child layouts is visible. Both setters load the avatar
 * through the shared ImageLoader instance, but setUserInfo fills only the plain-mode texts and
 * setUserInfoWithActions fills only the talk-mode texts and listeners, so each setter should be
 * paired with the matching show method.
 */
package com.meldevex.woban.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldevex.woban.R;

public class UserInfoView extends RelativeLayout {

	private RoundedImageView icon;
	private RelativeLayout addNormalLayout;
	private RelativeLayout addTalkLayout;
	private TextView nameText;
	private TextView dateText;
	private TextView nameTalkText;
	private TextView dateTalkText;
	private Button callButton;
	private Button imButton;
	private ImageView rightIcon;

	public UserInfoView(Context context) {
		this(context, null);
	}

	/**
	 * Inflating with this view as root and attach set to true adds the layout's views under this
	 * view, so the findViewById calls below can find them.
	 */
	public UserInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(
				R.layout.view_user_info_view_layout, this, true);
		icon = (RoundedImageView) findViewById(R.id.ivIcon);
		addNormalLayout = (RelativeLayout) findViewById(R.id.rlAddNormal);
		addTalkLayout = (RelativeLayout) findViewById(R.id.rlAddTalk);
		nameText = (TextView) findViewById(R.id.tvName);
		dateText = (TextView) findViewById(R.id.tvDate);
		nameTalkText = (TextView) findViewById(R.id.tvNameTalk);
		dateTalkText = (TextView) findViewById(R.id.tvDateTalk);
		callButton = (Button) findViewById(R.id.btnCall);
		imButton = (Button) findViewById(R.id.btnIM);
		rightIcon = (ImageView) findViewById(R.id.ivRight);
	}

	public final void showAddNormal() {
		addTalkLayout.setVisibility(View.GONE);
		addNormalLayout.setVisibility(View.VISIBLE);
	}

	public final void showAddTalkWithIm() {
		rightIcon.setVisibility(View.GONE);
		addNormalLayout.setVisibility(View.GONE);
		imButton.setVisibility(View.VISIBLE);
		addTalkLayout.setVisibility(View.VISIBLE);
	}

	public final void showAddTalkWithoutIm() {
		rightIcon.setVisibility(View.GONE);
		addNormalLayout.setVisibility(View.GONE);
		// INVISIBLE rather than GONE keeps the IM button's space in the layout while hiding it.
		imButton.setVisibility(View.INVISIBLE);
		addTalkLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Hiding uses GONE, so the icon also gives up its space.
	 */
	public void setRightIconVisiable(boolean visiable) {
		if (visiable) {
			rightIcon.setVisibility(View.VISIBLE);
		} else {
			rightIcon.setVisibility(View.GONE);
		}
	}

	public final void setUserInfo(final DisplayImageOptions options,
			final String imageUrl, final String name, final String info) {
		ImageLoader.getInstance().displayImage(imageUrl, icon, options);
		// Clearing the avatar and row click listeners removes handlers that an earlier
		// setUserInfoWithActions call may have set on this view; the call and IM button listeners
		// are left as they were.
		icon.setOnClickListener(null);
		nameText.setText(name);
		dateText.setText(info);
		setOnClickListener(null);
	}

	public final void setUserInfoWithActions(final DisplayImageOptions options,
			final String imageUrl, final String name, final String info,
			final OnClickListener headClickListener,
			final OnClickListener nameOnClickListener, final OnClickListener l,
			final OnClickListener l2) {
		ImageLoader.getInstance().displayImage(imageUrl, icon, options);
		// Every listener may be null, which leaves that part with no click handler.
		icon.setOnClickListener(headClickListener);
		nameTalkText.setText(name);
		dateTalkText.setText(info);
		setOnClickListener(nameOnClickListener);
		callButton.setOnClickListener(l);
		imButton.setOnClickListener(l2);
	}
}
