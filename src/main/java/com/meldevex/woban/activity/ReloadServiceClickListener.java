/*
 * Click handler that asks the search screen to fetch its services again through loadServices on
 * every click.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class ReloadServiceClickListener implements View.OnClickListener{

    final SearchServiceActivity activity;

    ReloadServiceClickListener(SearchServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadServices();
    }
}
