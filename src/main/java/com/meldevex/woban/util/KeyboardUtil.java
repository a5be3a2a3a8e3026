package com.meldevex.woban.util;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtil {
	
	 public static  InputMethodManager inputMethodManager; 
	
	public static void  hideKeyboard(Activity activity) {
		 inputMethodManager = (InputMethodManager)activity.getSystemService("input_method");
		 // Flag 2 is HIDE_NOT_ALWAYS. The activity must have a focused view.
		 inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);
	}
}
