/*
 * Click handler that closes the service search screen by calling finish on it each time.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class FinishSearchListener implements View.OnClickListener {

    final SearchServiceActivity activity;

    FinishSearchListener(SearchServiceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
