/*
 * Validates the change-password form when its button is tapped and calls updatePassword on
 * ChangPassWordActivity only when every check passes. Each failure shows one toast and stops.
 */
package com.meldevex.woban.activity;

import android.view.View;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

final class ChangePasswordClickListener implements android.view.View.OnClickListener
{
    
    final ChangPassWordActivity activity;
    
    public final void onClick(View v)
    {
        // Both values are stored on the activity before any check, so they hold the latest input
        // even when validation fails.
        activity.newPassword = activity.newPasswordEdit.getText().toString();
        activity.oldPassword = activity.oldPasswordEdit.getText().toString();
        // Checks run in a fixed order and the first failure wins: a blank old password, a blank
        // new password, a ResourceUtils.byteLength outside 6 to 18 inclusive (5 fails, 6 and 18
        // pass), a new password with no non-digit character such as "123456", and a mismatch with
        // the retyped field, which is compared exactly.
        if (ToastUtils.isBlank(activity.oldPassword))
            ToastUtils.showToast(activity.context, ResourceUtils.getString(
                    activity.context, R.string.com_input_password), Toast.LENGTH_SHORT);
        else if (ToastUtils.isBlank(activity.newPassword))
            ToastUtils.showToast(activity.context, ResourceUtils.getString(
                    activity.context, R.string.com_input_new_password), Toast.LENGTH_SHORT);
        else if (ResourceUtils.byteLength(activity.newPassword) < 6
                || ResourceUtils.byteLength(activity.newPassword) > 18)
            ToastUtils
                    .showToast(
                            activity.context,
                            ResourceUtils
                                    .getString(activity.context,
                                            R.string.ChangPassWordActivity_Toast_new_password_length_error),
                            Toast.LENGTH_SHORT);
        else if (!ResourceUtils.containsNonDigit(activity.newPassword))
            ToastUtils.showToast(activity.context, ResourceUtils.getString(
                    activity.context, R.string.com_password_isnumber),
                    Toast.LENGTH_SHORT);
        else if (!activity.newPassword.equals(activity.rePasswordEdit
                .getText().toString()))
            ToastUtils.showToast(activity.context, ResourceUtils.getString(
                    activity.context, R.string.com_password_different),
                    Toast.LENGTH_SHORT);
        else
            activity.updatePassword();
    }
    
    ChangePasswordClickListener(ChangPassWordActivity changpassword)
    {
        activity = changpassword;
    }
}
