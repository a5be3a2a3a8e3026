/*
 * When the submit button is clicked, reads the RatingBar and the comment EditText. An empty
 * comment is refused with a toast before any request is made.
 */
package com.meldevex.woban.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.util.LogUtils;
import com.meldevex.woban.util.ToastUtils;

/**
 * Collects the rating and comment into activity fields, then submits them through submitAppraise.
 */
final class CommentSubmitClickListener implements View.OnClickListener {
    private final EditText commentInput;
    final DemandDetailActivity activity;
    private final RatingBar ratingBar;

    CommentSubmitClickListener(DemandDetailActivity demandDetailActivity, RatingBar ratingBar, EditText editText) {
        this.activity = demandDetailActivity;
        this.ratingBar = ratingBar;
        this.commentInput = editText;
    }

    public final void onClick(View view) {
        // The float rating becomes a string, e.g. 4.5 becomes "4.5". It is stored in demandTitle
        // and later passed as the last argument of submitAppraise.
        this.activity.demandTitle = String.valueOf(this.ratingBar.getRating());
        this.activity.demandDescription = this.commentInput.getText().toString();
        LogUtils.logIfEnabled();
        // Only exactly empty text is refused. Whitespace such as " " passes through.
        if (this.activity.demandDescription.equals("")) {
            ToastUtils.showToast(this.activity.context, this.activity.getString(R.string.NewCommentActivity_content_empty), Toast.LENGTH_SHORT);
            return;
        }
        // demandAddress is the servicer id and demandType the type id, both copied from the loaded
        // detail by DemandDetailUpdater.
        DemandDetailActivity.submitAppraise(this.activity, this.activity.demandId, this.activity.demandAddress, this.activity.demandDescription, this.activity.demandType, this.activity.demandTitle);
    }
}
