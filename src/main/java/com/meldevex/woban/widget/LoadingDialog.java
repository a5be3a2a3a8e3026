package com.meldevex.woban.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.meldevex.woban.R;

/**
 * Share popup of the user centre: Weibo, WeChat moments and cancel, each handled by the given
 * listener. A tap outside closes it.
 */
public class LoadingDialog extends PopupWindow {
	public LoadingDialog(Context context, View.OnClickListener listener) {
		super(LayoutInflater.from(context).inflate(R.layout.view_share_popup, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		View view = getContentView();
		view.findViewById(R.id.imgWeibo).setOnClickListener(listener);
		view.findViewById(R.id.imgWeixinFriend).setOnClickListener(listener);
		view.findViewById(R.id.btnSharedissin).setOnClickListener(listener);
		setBackgroundDrawable(new ColorDrawable(0xffffffff));
		setOutsideTouchable(true);
	}
}
