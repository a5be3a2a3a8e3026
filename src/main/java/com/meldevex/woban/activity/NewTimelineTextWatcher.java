/*
 * Keeps the new-post text valid by sending each change to EditTextInputLimiter with a
 * 200-character cap, which edits the activity's contentEdit field.
 */
package com.meldevex.woban.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.meldevex.woban.util.EditTextInputLimiter;

/**
 * Keeps the post text valid and at most 200 characters, as NewSunOrderActivity's text.
 */
final class NewTimelineTextWatcher implements TextWatcher {
	final NewTimelineActivity activity;

	/**
	 * The byte argument is not stored.
	 */
	NewTimelineTextWatcher(NewTimelineActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// start and the inserted count are passed, while before (the replaced count) is not;
		// contentEdit must already be set when the first change arrives.
		EditTextInputLimiter.limitInput(s, start, count, 200, activity.contentEdit);
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}
}
