/*
 * Hides the soft keyboard for the view that has focus in the given activity, storing the input
 * method manager in a public static field on each call.
 */
package com.meldevex.woban.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtil {
	
	 public static  InputMethodManager inputMethodManager; 
	
	public static void  hideKeyboard(Activity activity) {
		 inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		 // Nothing is done when the activity has no focused view.
		 View focusedView = activity.getCurrentFocus();
		 if (focusedView != null) {
			 // HIDE_NOT_ALWAYS keeps the keyboard shown if it was opened with SHOW_FORCED.
			 inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		 }
	}
}
