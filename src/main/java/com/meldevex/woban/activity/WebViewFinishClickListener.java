package com.meldevex.woban.activity;

import android.view.View;

/**
 * Closes the web view screen on click.
 */
final class WebViewFinishClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewFinishClickListener(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
