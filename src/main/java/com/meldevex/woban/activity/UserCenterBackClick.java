/*
 * Click listener that closes UserCenterActivity by calling finish, with no result set.
 */
package com.meldevex.woban.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class UserCenterBackClick implements OnClickListener {
    final UserCenterActivity activity;

    UserCenterBackClick(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        "MakeMoneyActivity".equals(this.activity.identity);
        this.activity.finish();
    }
}
