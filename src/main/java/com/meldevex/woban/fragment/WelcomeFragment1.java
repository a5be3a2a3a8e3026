/*
 * First welcome page: inflates its layout and plays the icon's frame animation once, starting it
 * as soon as the view is created. restartAnimation needs animation, which only onCreateView sets,
 * so it must not run earlier.
 */
package com.meldevex.woban.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meldevex.woban.R;
import com.meldevex.woban.util.LogUtils;

/**
 * Welcome1页
 *
 */
public class WelcomeFragment1 extends BaseFragment {
    ImageView iconView;
    //动画
    public AnimationDrawable animation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.fragment_welcome1, container, false);
        iconView = (ImageView)ret.findViewById(R.id.icon_page_anim);
        //获取动画
        animation = (AnimationDrawable) iconView.getDrawable();
        //只执行一次
        animation.setOneShot(true);
        restartAnimation();
        return ret;
    }

    //重头开始执行动画的方法
    public final void restartAnimation() {
        // Stopping first makes start begin again from the first frame even while a run is still
        // going.
        animation.stop();
        animation.start();
    }

    //对用户可见状态变化时被回调
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.logIfEnabled();
    }
}
