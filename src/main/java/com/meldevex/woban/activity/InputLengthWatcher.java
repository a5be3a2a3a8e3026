/*
 * Watches MessageChatActivity's input box: shows the send button when there is text and the more
 * button when there is none, strips newly inserted text that ResourceUtils.isValidInput rejects,
 * and otherwise caps the text at 999 characters, keeping the cursor inside the new text. Both
 * corrections call setText, which fires this watcher again on the rewritten text.
 */
package com.meldevex.woban.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.meldevex.woban.util.ResourceUtils;

final class InputLengthWatcher implements TextWatcher {
final MessageChatActivity activity;
InputLengthWatcher(MessageChatActivity akt) {
	this.activity = akt;
}
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            // 隐藏
            activity.moreButton.setVisibility(View.GONE);
            activity.sendButton.setVisibility(View.VISIBLE);
        } else {
            activity.moreButton.setVisibility(View.VISIBLE);
            activity.sendButton.setVisibility(View.GONE);
        }
        
        EditText editText = activity.inputEditText;
        Editable editable = editText.getText();
       
        // Only the characters just inserted, s[start, start + count), are checked; a deletion
        // gives count 0 and an empty string, which skips the check.
        CharSequence tempText = (CharSequence) s.subSequence(start, start + count);
        String temp = tempText.toString();
        if (!TextUtils.isEmpty(temp) && !ResourceUtils.isValidInput(temp)) {
            // Example: if "xy" is rejected after being typed at index 2 of "abcd", start is 2,
            // count is 2 and the cursor is 4, so the text returns to "abcd" with the cursor at 2.
            int selEndIndex = Selection.getSelectionEnd(editable) - count;
            // Only the inserted range is dropped; text that was after the insertion point is kept.
            // setText runs this watcher again with the whole new text as the inserted
            // range.
            String oldText = editable.toString();
            editText.setText(oldText.substring(0, start) + oldText.substring(start + count));
            // 取editText真实内容
            Editable newEditable = editText.getText();

            //光标位置不超过新字符串的长度
            int newLen = newEditable.length();
            if (selEndIndex > newLen) {
                selEndIndex = newEditable.length();
            }

            //设置新光标所在的位置
            Selection.setSelection(newEditable, selEndIndex);
        }else if (editable.length() > 999) {
            // Reached only when the insert passed the check; a paste that ends at 1005 characters
            // is cut to 999 with the cursor clamped from 1005 to 999, and the nested call stops
            // because 999 is not over the limit.
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            //截取新字符串
            String newStr = str.substring(0, 999);
            editText.setText(newStr);
            editable = editText.getText();

            //新字符串的长度
            int newLen = editable.length();
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }

            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
