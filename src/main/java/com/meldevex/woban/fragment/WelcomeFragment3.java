/*
 * Third welcome page: inflates its layout, prepares the icon's one-shot frame animation without
 * starting it and hands taps on the finish area to WelcomeFinishClickListener. animation is set
 * only in onCreateView, so restartAnimation must come after it.
 */
package com.meldevex.woban.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meldevex.woban.R;
import com.meldevex.woban.util.LogUtils;

/**
 * Welcome3页
 * 
 */
public class WelcomeFragment3 extends BaseFragment {
	ImageView iconView;
	public AnimationDrawable animation;
	private RelativeLayout finishLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View ret = inflater.inflate(R.layout.fragment_welcome3, container,
				false);
		finishLayout = (RelativeLayout) ret.findViewById(R.id.finish_layout);
		iconView = (ImageView) ret.findViewById(R.id.icon_page_anim);
		// The icon drawable must be an AnimationDrawable or this cast throws.
		animation = (AnimationDrawable) iconView.getDrawable();
		animation.setOneShot(true);
		finishLayout.setOnClickListener(new WelcomeFinishClickListener(this));
		return ret;
	}

	public final void restartAnimation() {
		// Stopping first lets start replay from the first frame even while a run is in progress.
		animation.stop();
		animation.start();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		LogUtils.logIfEnabled();
	}
}
