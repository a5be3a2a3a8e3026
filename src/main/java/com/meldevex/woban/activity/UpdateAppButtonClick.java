/*
 * Routes the update screen's buttons by view id: download starts the download, cancel finishes the
 * screen and install installs. Any other id does nothing.
 */
package com.meldevex.woban.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.meldevex.woban.R;

final class UpdateAppButtonClick implements OnClickListener {
    final UpdateAppActivity activity;

    UpdateAppButtonClick(UpdateAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_download) {
            this.activity.startDownload();
        } else if (v.getId() == R.id.btn_cancel) {
            // Result code 20 is set before finish so that the caller receives it.
            this.activity.setResult(20);
            this.activity.finish();
        } else if (v.getId() == R.id.btn_install) {
            this.activity.install();
        }
    }
}
