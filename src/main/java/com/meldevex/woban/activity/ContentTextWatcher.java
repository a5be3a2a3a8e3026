/*
 * Limits the new-demand content field: on every change it passes the changed text, the start of
 * the change, the inserted count and a 200-character cap to EditTextInputLimiter, which edits the
 * given EditText itself.
 */
package com.meldevex.woban.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.meldevex.woban.util.EditTextInputLimiter;

/**
 * Demand content input: drops invalid input and keeps at most 200 characters.
 */
final class ContentTextWatcher implements TextWatcher {
    private final EditText editText;

    ContentTextWatcher(NewDemandActivity demandactivity, EditText edittext) {
        editText = edittext;
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // Only the start (i) and the inserted count (k) reach the limiter; the count of replaced
        // characters (j) is not passed.
        EditTextInputLimiter.limitInput(charsequence, i, k, 200, editText);
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
