package com.meldevex.woban.util;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtil {
	
	 public static  InputMethodManager inputMethodManager; 
	
	public static void  hideKeyboard(Activity activity) {
		 inputMethodManager = (InputMethodManager)activity.getSystemService("input_method");
		 // Flag 2 is HIDE_NOT_ALWAYS. Nothing is done when the activity has no focused view.
		 View focusedView = activity.getCurrentFocus();
		 if (focusedView != null) {
			 inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 2);
		 }
	}
}
