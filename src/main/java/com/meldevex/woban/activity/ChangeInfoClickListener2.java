/*
 * Click handler that turns off the title bar's right action with setRightAEnable(false) and then
 * asks the information screen to save.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class ChangeInfoClickListener2 implements View.OnClickListener {

    final ChangInformationActivity activity;

    ChangeInfoClickListener2(ChangInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.titleView.setRightAEnable(false);
        activity.saveInfo();
    }
}
