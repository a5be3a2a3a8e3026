/*
 * Watches an EditText and undoes input in two cases: inserted text that ResourceUtils.isValidInput
 * rejects, and text longer than maxLength. In both cases it replaces the field with a cut-down
 * string and puts the cursor back no further than the new end; in the length case it also shows a
 * toast. It must be registered on the EditText passed to the constructor, because it reads and
 * rewrites that field rather than the callback argument.
 */
package com.meldevex.woban.input;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

/**
 * 
 * 类说明：输入框的最大输入自定义长度
 */
public final class MaxLengthWatcher implements TextWatcher {
  
  private int maxLength = 0;
  private EditText editText = null; // 输入框
  private String lastText = null; // 最后输入的内容
  Context context;

  @Override
  public final void afterTextChanged(Editable s) {
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    Editable editable = editText.getText();

    // Only the newly inserted characters, count of them from start, are checked; a deletion gives
    // an empty string and passes.
    lastText = (String) s.subSequence(start, start + count).toString(); // 得到最后输入的内容

    if (!TextUtils.isEmpty(lastText) && !ResourceUtils.isValidInput(lastText)) {
      lastText = null;

      int selEndIndex = Selection.getSelectionEnd(editable); // 得到光标所在的位置

      String temp = editable.toString();
      // Everything after the insertion point is dropped as well, not just the rejected characters:
      // inserting '#' at 2 in 'abcd' gives 'ab#cd', which becomes 'ab'.
      String str = temp.substring(0, start); // 截取新字符输入前的字符

      // 设置新的字符串
      editText.setText(str);
      editable = editText.getText();
      int newLen = editable.length(); // 取出更改后的文本长度，确保光标定位的位置正确
      // Clamped because the saved cursor can lie past the shortened text, where setSelection would
      // throw.
      if (selEndIndex > newLen) {
        selEndIndex = editable.length();
      }

      // 设置新光标所在的位置
      Selection.setSelection(editable, selEndIndex); // 给输入框重新设置游标
    } else {
      lastText = null;
      if (editable.length() > maxLength) {
        int selEndIndex = Selection.getSelectionEnd(editable); // 得到光标所在的位置
        String temp = editable.toString();
        // 截取新字符输入前的字符
        String str = temp.substring(0, maxLength);

        // 设置新的字符串
        editText.setText(str);
        editable = editText.getText();
        // 取出更改后的文本长度，确保光标定位的位置正确
        int newLen = editable.length();
        if (selEndIndex > newLen) {
          selEndIndex = editable.length();
        }

        // 设置新光标所在的位置
        Selection.setSelection(editable, selEndIndex); // 给输入框重新设置游标

        ToastUtils.showToast(context, "已到最大长度", Toast.LENGTH_SHORT);
      }
    }
  }

  /**
   * 类说明：构造器
   * 
   * @param context1
   * @param num
   * @param editText1
   */
  public MaxLengthWatcher(Context context1, int num, EditText editText1) {
    maxLength = num;
    editText = editText1;
    context = context1;
  }

}
