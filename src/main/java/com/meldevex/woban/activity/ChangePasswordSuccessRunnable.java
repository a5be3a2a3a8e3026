/*
 * Works through the callback's activity field: both the success string and
 * LoadingDialogUtils.logout use that ChangPassWordActivity's context, so the runnable needs no
 * state of its own beyond the callback.
 */
package com.meldevex.woban.activity;

import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.util.LoadingDialogUtils;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

/**
 * Posted to the UI thread through runOnUiThread. It shows the success toast, then calls
 * LoadingDialogUtils.logout.
 */
final class ChangePasswordSuccessRunnable implements Runnable
{
    
    /**
     * The callback that created this runnable; only its activity field is read.
     */
    final ChangePasswordCallback callback;
    
    public final void run()
    {
        ToastUtils.showToast(callback.activity.context, ResourceUtils
                .getString(callback.activity.context,
                        R.string.com_update_success), Toast.LENGTH_SHORT);
        LoadingDialogUtils.logout(callback.activity.context);
    }
    
    ChangePasswordSuccessRunnable(ChangePasswordCallback changepasswordcallback)
    {
        callback = changepasswordcallback;
    }
}
