/*
 * Click listener on UserCenterActivity that opens ChangInformationActivity with a plain intent
 * carrying no extras, without finishing the user centre.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class OpenChangeInfoClick implements OnClickListener {
    final UserCenterActivity activity;

    OpenChangeInfoClick(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(this.activity.context, ChangInformationActivity.class);
        this.activity.startActivity(intent);
    }
}
