/*
 * Dispatches taps on the person page. The intro row, latest-comment row, style row and four style
 * thumbnails each open another screen, but only when the data behind them is present. Each target
 * gets its key value as an Intent extra: the intro's displayed text, targetId as service_id, or
 * the image URL from the view's tag. A tap that fails its check does nothing.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.meldevex.woban.R;

final class PersonalInfoItemClickListener implements View.OnClickListener {
  final PersonalInfoActivity activity;

  PersonalInfoItemClickListener(PersonalInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    switch (v.getId()) {
      case R.id.id_servicer_layout_intro:
        // A line count of 3 or more opens the full text, as does 0. Counts of 1 or 2, where
        // PersonalInfoIntroLayoutTask hides the arrow, open nothing.
        if (activity.servicerInfo.intro != null
            && !TextUtils.isEmpty(activity.servicerInfo.intro.trim())
            && (2 < activity.introLineCount || 0 == activity.introLineCount)) {
          Intent intent = new Intent(activity.activityInstance, ShowAllTextActitivty.class);
          intent.putExtra("titleContent", activity.getString(R.string.com_personal_info));
          // What is sent is the text the view displays, not servicerInfo.intro itself.
          intent.putExtra("textContent", activity.servicerIntroView.getText().toString());
          activity.startActivity(intent);
          return;
        }
        return;
      case R.id.id_servicer_comment_layout:
        if (activity.servicerInfo != null
            && activity.servicerInfo.latestComment != null
            && !TextUtils.isEmpty(activity.servicerInfo.latestComment.content)) {
          Intent commentIntent = new Intent(activity.activityInstance, ServiceCustomerEvaluationActivity.class);
          commentIntent.putExtra("service_id", activity.targetId);
          activity.startActivity(commentIntent);
          return;
        }
        return;
      case R.id.id_click_style_layout:
        // The style screen opens only when styleVisible is exactly "1"; any other value makes the
        // row inert.
        if (activity.servicerInfo.styleVisible.equals("1")) {
          Intent styleIntent = new Intent(activity.activityInstance, ServiceStyleActivity.class);
          styleIntent.putExtra("service_id", activity.targetId);
          activity.startActivity(styleIntent);
          return;
        }
        return;
      case R.id.id_servicer_style_img1:
      case R.id.id_servicer_style_img2:
      case R.id.id_servicer_style_img3:
      case R.id.id_servicer_style_img4:
        // Each thumbnail carries its image URL as a String tag. TextUtils.isEmpty treats a missing
        // tag (null) like an empty one, so the tap does nothing.
        String serverUrl = (String) v.getTag();
        if (!TextUtils.isEmpty(serverUrl)) {
          Intent pictureIntent = new Intent(activity.activityInstance, PictureShowActivity.class);
          pictureIntent.putExtra("serverUrl", serverUrl);
          activity.startActivity(pictureIntent);
          return;
        }
        return;
      default:
        return;
    }
  }
}
