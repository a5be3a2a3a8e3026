/*
 * Opens LoginActivity and returns false when the response code is "11"; any other code, null
 * included, returns true and starts nothing.
 */
package com.meldevex.woban.util;

import android.app.Activity;
import android.content.Intent;

import com.meldevex.woban.activity.LoginActivity;

public final class LoginRedirect {

    public static boolean redirectIfLoginRequired(Activity activity, String code) {
        if ((code != null) && (code.equals("11"))) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return false;
        }
        return true;
    }
}
