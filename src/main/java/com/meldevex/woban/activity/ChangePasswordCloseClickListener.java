/*
 * Click handler that closes the ChangPassWordActivity it was built with by calling its finish
 * method on any click.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class ChangePasswordCloseClickListener implements View.OnClickListener {
    final ChangPassWordActivity activity;

    ChangePasswordCloseClickListener(final ChangPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
