/*
 * Formats the bank card field as the user types. It works with FreeManApplyKeyListener through the
 * activity's shared ready flag.
 */
package com.meldevex.woban.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class FreeManApplyTextWatcher implements TextWatcher {
	FreeManApplyTextWatcher(FreeManApply activity) {
		this.activity = activity;
	}

	final FreeManApply activity;

	public final void afterTextChanged(Editable editable) {
	}

	public final void beforeTextChanged(CharSequence charsequence, int i,
			int j, int k) {
	}

	// Appends a tab separator after each group of four bank card digits
	public final void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
		// ready is false right after a delete key, so deleting back to a boundary does not re-add
		// the tab. Lengths include earlier tabs, so 4, 9, 14 and 19 end groups one to four.
		if (!charsequence.equals("") && charsequence.length() > 3 && activity.ready) {
			switch (charsequence.length()) {
			case 4:
				// setText fires this method again at length 5, where no case matches.
				activity.bankCardEdit.setText(charsequence + "\t");
				activity.bankCardEdit.setSelection(charsequence.length() + 1);
				break;
			case 9:
				activity.bankCardEdit.setText(charsequence + "\t");
				activity.bankCardEdit.setSelection(charsequence.length() + 1);
				break;
			case 14:
				activity.bankCardEdit.setText(charsequence + "\t");
				activity.bankCardEdit.setSelection(charsequence.length() + 1);
				break;
			case 19:
				activity.bankCardEdit.setText(charsequence + "\t");
				activity.bankCardEdit.setSelection(charsequence.length() + 1);
				break;
			default:
				break;
			}
		}
		activity.ready = true;
	}
}
