/*
 * Second welcome page: inflates its layout, hands its button to WelcomeAnimationClickListener and
 * prepares the icon's one-shot frame animation without starting it. restartAnimation must come
 * after onCreateView, since animation is null until then.
 */
package com.meldevex.woban.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.meldevex.woban.R;
import com.meldevex.woban.util.LogUtils;

/**
 * Welcome2页
 *
 */
public class WelcomeFragment2 extends BaseFragment{
    ImageView iconView;
    public AnimationDrawable animation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.fragment_welcome2, container, false);
        iconView = (ImageView)ret.findViewById(R.id.icon_page_anim);
        Button btn = (Button)ret.findViewById(R.id.botton);
        btn.setOnClickListener(new WelcomeAnimationClickListener(this));
        // The icon drawable must be an AnimationDrawable or this cast throws.
        animation = (AnimationDrawable) iconView.getDrawable();
        animation.setOneShot(true);
        return ret;
    }

    public final void restartAnimation() {
        // Stop then start replays from the first frame even when a run is in progress.
        animation.stop();
        animation.start();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.logIfEnabled();
    }
}
