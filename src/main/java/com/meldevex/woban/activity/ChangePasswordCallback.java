/*
 * Receives the change-password reply for ChangPassWordActivity. Every outcome first hides the
 * activity's loading view. onResult reads run_number from the reply's query object, onFailure
 * shows an operation-failed toast, and onRelogin only hides the loader.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.LoginRedirect;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONObject;

final class ChangePasswordCallback extends RequestCallback
{
    
    final ChangPassWordActivity activity;
    
    @Override
    public final void onResult(ResponseInfo responseInfo)
    {
        activity.loadingView.hide();
        String responseString;
        responseString = (String)responseInfo.result;
        try
        {
            (new StringBuilder("registrationSecond:")).append(responseString)
                    .toString();
            JSONObject responseInfo2 = new JSONObject(responseString);
            // A reply with no query object makes optJSONObject return null, so optString throws
            // and the catch shows the connection error toast. A query without run_number gives an
            // empty string instead.
            String runNumber = responseInfo2.optJSONObject("query").optString(
                    "run_number");
            // Only the exact string "1" counts as success and is handed to
            // ChangePasswordSuccessRunnable on the UI thread. For any other value, the password
            // error toast appears only when LoginRedirect.redirectIfLoginRequired returns true.
            if (runNumber.equals("1"))
                activity.runOnUiThread(new ChangePasswordSuccessRunnable(this));
            else if (LoginRedirect.redirectIfLoginRequired(
                    activity.activityInstance, runNumber))
                ToastUtils.showToast(activity.activityInstance, ResourceUtils
                        .getString(activity.context,
                                R.string.ChangPassWordActivity_Toast_password_error),
                        Toast.LENGTH_SHORT);
        }
        catch (Exception e)
        {
            ToastUtils.showToast(activity.activityInstance, ResourceUtils.getString(
                    activity.context, R.string.com_net_connect_error), Toast.LENGTH_SHORT);
            e.printStackTrace();
        }
    }
    
    @Override
    public final void onFailure()
    {
        activity.loadingView.hide();
        ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context,
                R.string.com_operation_fail), Toast.LENGTH_SHORT);
    }
    
    @Override
    public final void onRelogin()
    {
        activity.loadingView.hide();
    }
    
    public ChangePasswordCallback(ChangPassWordActivity changpassword,
            Context context, String method)
    {
        super(context, method, false);
        activity = changpassword;
    }
}
