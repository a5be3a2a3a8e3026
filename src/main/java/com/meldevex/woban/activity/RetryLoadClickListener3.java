/*
 * Retry button for a failed settings load that calls initData and then loadMyServices on
 * MySettingActivity, in that order.
 */
package com.meldevex.woban.activity;

import android.view.View;

/**
 * 重新加载按钮点击
 */
final class RetryLoadClickListener3 implements View.OnClickListener {
    final MySettingServiceCallback owner;

    RetryLoadClickListener3(MySettingServiceCallback serviceCallback) {
        owner = serviceCallback;
    }

    @Override
    public final void onClick(View view) {
        owner.activity.initData();
        owner.activity.loadMyServices();
    }
}
