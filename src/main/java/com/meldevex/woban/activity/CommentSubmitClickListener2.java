package com.meldevex.woban.activity;

import android.view.View;

final class CommentSubmitClickListener2 implements View.OnClickListener {
    final NewCommentActivity activity;

    CommentSubmitClickListener2(NewCommentActivity newcommentactivity) {
        activity = newcommentactivity;
    }

    @Override
    public final void onClick(View view) {
        // The text is stored on the activity first. It is only submitted when isContentValid
        // accepts it.
        activity.commentText = activity.contentEdit.getText().toString();
        if (activity.isContentValid(activity.commentText)) {
            activity.sendComment(activity.commentText, activity.statusId);
        }
    }
}
