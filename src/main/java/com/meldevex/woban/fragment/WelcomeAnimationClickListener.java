/*
 * Restarts the welcome icon animation on click. The running animation is stopped, the drawable is
 * read again from iconView, and it plays once instead of looping.
 */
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
        owner.animation.stop();
        owner.animation = (AnimationDrawable) owner.iconView.getDrawable();
        owner.animation.setOneShot(true);
        owner.animation.start();
    }
}
