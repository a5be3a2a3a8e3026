/*
 * Submit button for feedback. It stores the input field's text in activity.content, then sends it
 * with FeedbackActivity.sendFeedback, or shows a prompt toast when the text is blank.
 */
package com.meldevex.woban.activity;

import android.view.View;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

final class FeedbackSubmitListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackSubmitListener(final FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The content is read again on each click, so an earlier value is never sent after the
        // field has been edited.
        activity.content = activity.contentView.getText().toString();

        if (!ToastUtils.isBlank(activity.content)) { // 判断反馈输入框是否填写了内容
            FeedbackActivity.sendFeedback(activity);
        } else {
            ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context, R.string.FeedbackActivity_Toast_no_feedback), Toast.LENGTH_SHORT);
        }
    }
}
