/*
 * Collects a star rating and comment text from the given RatingBar and EditText and hands them to
 * DemandDetailActivity.submitAppraise. The values are first stored on the activity's demandTitle
 * and demandDescription fields. The call also passes demandId, demandAddress and demandType, which
 * DemandDetailUpdater2 fills from the loaded demand's service id and price.
 */
package com.meldevex.woban.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.util.LogUtils;
import com.meldevex.woban.util.ToastUtils;

final class CommentSubmitListener implements View.OnClickListener {
    private final RatingBar ratingBar;
    private final EditText commentText;
    final DemandDetailActivity activity;

    CommentSubmitListener(DemandDetailActivity activity, RatingBar bar, EditText text) {
        this.activity = activity;
        ratingBar = bar;
        commentText = text;
    }

    @Override
    public final void onClick(View v) {
        // The float rating becomes text, so 4.5 gives "4.5" and 4 gives "4.0".
        activity.demandTitle = String.valueOf(ratingBar.getRating());
        activity.demandDescription = commentText.getText().toString();
        LogUtils.logIfEnabled();
        // An empty comment only shows a toast and nothing is submitted. Whitespace-only text is
        // not empty, so it passes.
        if (activity.demandDescription.equals("")) {
            ToastUtils.showToast(activity.context, activity.getString(R.string.NewCommentActivity_content_empty), Toast.LENGTH_SHORT);
        } else {
            DemandDetailActivity.submitAppraise(activity, activity.demandId, activity.demandAddress, activity.demandDescription, activity.demandType, activity.demandTitle);
        }
    }
}
