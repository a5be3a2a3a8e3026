/*
 * Hides the soft keyboard for the window that holds the given view, but only while the input
 * method manager reports an active input.
 */
package com.meldevex.woban.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class InputMethodUtil {
    public static void hideKeyboard(View editText) {
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
        }
    }
}
