/*
 * Finishes a comment post on the UI thread. It parses the response string left by CommentPostTask
 * as a QueryResult and shows a success or fail toast.
 */
package com.meldevex.woban.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

final class CommentResultRunnable implements Runnable {
    final CommentPostTask owner;

    CommentResultRunnable(CommentPostTask commentposttask) {
        owner = commentposttask;
    }

    @Override
    public final void run() {
        // These two steps run before the null check. That way the loading view goes away and the
        // right title action works again even when no response came back.
        owner.activity.loadingView.hide();
        owner.activity.titleView.setRightAEnable(true);
        if (owner.activity.stringArg != null) {
            QueryResult queryResult = QueryResult
                    .parse(owner.activity.stringArg);
            // Only "1" is success. The caller gets RESULT_OK with the item position,
            // and the screen closes. On any other code the screen stays open for another try.
            if (queryResult.runNumber.equals("1")) {
                ToastUtils.showToast(
                        owner.activity.context,
                        ResourceUtils.getString(
                                owner.activity.context,
                                R.string.NewCommentActivity_comment_success),
                        Toast.LENGTH_SHORT);
                // A new Intent carries the activity's position under "position" back to the caller
                // with RESULT_OK.
                owner.activity.intent = new Intent();
                owner.activity.intent.putExtra("position",
                        owner.activity.position);
                owner.activity.setResult(Activity.RESULT_OK, owner.activity.intent);
                owner.activity.finish();
            } else {
                ToastUtils.showToast(
                        owner.activity.context,
                        ResourceUtils.getString(owner.activity.context,
                                R.string.NewCommentActivity_comment_fail), Toast.LENGTH_SHORT);
            }
        }
    }
}
