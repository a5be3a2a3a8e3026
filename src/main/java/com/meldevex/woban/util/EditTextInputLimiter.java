/*
 * Trims an EditText after a change: text that ResourceUtils.isValidInput rejects is cut off,
 * otherwise content beyond limitCount is dropped, and the cursor is kept within the new length.
 */
package com.meldevex.woban.util;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.widget.EditText;

public final class EditTextInputLimiter {
    public static void limitInput(CharSequence s, int start, int count, int limitCount, EditText editText) {
        Editable editable = editText.getText();
        // The slice start..start+count is taken as the just-inserted text, and an empty slice, as
        // after a deletion, skips the validity check.
        String newInputText = s.subSequence(start, start + count).toString();
        if (!TextUtils.isEmpty(newInputText)) {
            if (!ResourceUtils.isValidInput(newInputText)) {
                int selEndIndex = Selection.getSelectionEnd(editable);
                // Keeps only the text before the insertion point, so the inserted text and
                // anything after it are removed; for example, "abXcd" with X inserted at 2 becomes
                // "ab".
                editText.setText(editable.toString().substring(0, start));
                Editable newEditable = editText.getText();
                int newLen = newEditable.length();
                // The selection end is read before setText and then clamped, because the old
                // position may exceed the shorter text.
                if (selEndIndex > newLen) {
                    selEndIndex = newEditable.length();
                }
                Selection.setSelection(newEditable, selEndIndex);
                return;
            }
        }
        if (editable.length() > limitCount) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            // For example, 12 characters with limitCount 10 keep the first 10 and put the cursor
            // at the smaller of the old end and 10.
            editText.setText(editable.toString().substring(0, limitCount));
            Editable newEditable = editText.getText();
            int newLen = newEditable.length();
            if (selEndIndex > newLen) {
                selEndIndex = newEditable.length();
            }
            Selection.setSelection(newEditable, selEndIndex);
        }
    }
}
