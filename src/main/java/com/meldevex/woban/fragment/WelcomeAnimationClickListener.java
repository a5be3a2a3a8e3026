package com.meldevex.woban.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

final class WelcomeAnimationClickListener implements View.OnClickListener {

    final WelcomeFragment2 owner;
    WelcomeAnimationClickListener(WelcomeFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Stops the current drawable, re-reads it from the image view and replays it.
        // setOneShot(true) keeps it from looping.
        owner.animationDrawable.stop();
        owner.animationDrawable = (AnimationDrawable) owner.animationImage.getDrawable();
        owner.animationDrawable.setOneShot(true);
        owner.animationDrawable.start();
    }
}
