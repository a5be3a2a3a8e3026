/*
 * Text watcher on NewCommentActivity's contentEdit that sends each change to EditTextInputLimiter.
 */
package com.meldevex.woban.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.meldevex.woban.util.EditTextInputLimiter;

final class CommentTextWatcher implements TextWatcher {
    final NewCommentActivity activity;

    CommentTextWatcher(NewCommentActivity newcommentactivity) {
        activity = newcommentactivity;
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j,
                                    int k) {
        // Every edit goes to EditTextInputLimiter with its start, its inserted count and a limit of 200
        // for contentEdit.
        EditTextInputLimiter.limitInput(charsequence, i, k, 200,
                activity.contentEdit);
    }

    /**
     * Nothing happens before or after a change; only onTextChanged acts.
     */
    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i,
                                        int j, int k) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

}
