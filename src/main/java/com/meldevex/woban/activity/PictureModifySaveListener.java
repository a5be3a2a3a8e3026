/*
 * Click handler that sets RESULT_OK and then finishes PictureShowModifyActivity. The result must
 * be set before finish for the calling activity to receive it.
 */
package com.meldevex.woban.activity;

import android.app.Activity;
import android.view.View;

final class PictureModifySaveListener implements View.OnClickListener {
  final PictureShowModifyActivity activity;

  PictureModifySaveListener(PictureShowModifyActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }
}
