/*
 * Click listener that closes ShowAllTextActitivty by calling finish on it, whichever view was
 * clicked.
 */
package com.meldevex.woban.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class ShowAllTextBackClick implements OnClickListener {
    final ShowAllTextActitivty activity;

    ShowAllTextBackClick(ShowAllTextActitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        this.activity.finish();
    }
}
