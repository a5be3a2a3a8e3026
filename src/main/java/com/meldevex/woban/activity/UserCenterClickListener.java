/*
 * Routes every tap on the user centre screen by view id. Navigation cases start another activity,
 * and some of them also finish the user centre. The status case flips a "0"/"1" switch string and
 * asks the activity to send it. The invitation cases open a share dialog, and back_button logs
 * out. Paired ids such as my_message and my_message_unfree share one case.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.LoadingDialogUtils;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.widget.LoadingDialog;

final class UserCenterClickListener implements OnClickListener {
    final UserCenterActivity activity;

    UserCenterClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Every case ends in return, so no case falls through into the next one.
        switch (v.getId()) {
            case R.id.btnQuickIssue:
                // The target depends on state. An identity of "MakeMoneyActivity" returns to
                // MainActivity; failing that, an isFree of "1" opens MakeMoneyActivity. Both of
                // these set FLAG_ACTIVITY_NEW_TASK and finish this screen. Any other isFree value
                // opens FreeManApply and keeps this screen.
                if ("MakeMoneyActivity".equals(this.activity.identity)) {
                    intent = new Intent(this.activity.context, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                    return;
                } else if ("1".equals(this.activity.userInfo.isFree)) {
                    intent = new Intent(this.activity.context, MakeMoneyActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                    return;
                } else {
                    intent = new Intent(this.activity.context, FreeManApply.class);
                    this.activity.startActivity(intent);
                    return;
                }
            case R.id.status:
                // Any switchStatus other than "0", null included, counts as on. A tap therefore
                // sets it to "0" with the off background, while "0" becomes "1" with the on
                // background.
                if ("0".equals(this.activity.switchStatus)) {
                    this.activity.statusButton.setBackgroundResource(R.drawable.bg_button_switch_on);
                    this.activity.switchStatus = "1";
                } else {
                    this.activity.statusButton.setBackgroundResource(R.drawable.bg_button_switch_off);
                    this.activity.switchStatus = "0";
                }
                // Called after switchStatus is updated, so the activity already holds the new
                // value.
                this.activity.requestStatus();
                return;
            case R.id.simple_introduce:
                intent = new Intent(this.activity.context, ApplyMyServiceActivity.class);
                this.activity.startActivity(intent);
                return;
            case R.id.my_message:
            case R.id.my_message_unfree:
                intent = new Intent(this.activity.context, MyMessageActivity.class);
                this.activity.startActivity(intent);
                return;
            case R.id.my_care:
            case R.id.my_care_unfree:
                intent = new Intent(this.activity.context, MyAttentionActivity.class);
                this.activity.startActivity(intent);
                return;
            case R.id.custom_statement:
                intent = new Intent(this.activity.context, WebViewActivity.class);
                // The title comes from a string resource, and the URL from the stored demandRule
                // endpoint.
                intent.putExtra("title", this.activity.getString(R.string.activity_user_center_custom_statement));
                String language = ResourceUtils.getLanguage();
                ApiPreferences.getInstance(this.activity.context);
                String url = ApiPreferences.loadApiEndpoints().demandRule;
                // Only a language starting with "ko" adds "?lan=ko". For example, "ko" or "ko-KR"
                // match, while an empty or null language keeps demandRule unchanged.
                if (!TextUtils.isEmpty(language) && language.startsWith("ko")) {
                    url = url + "?lan=ko";
                }
                intent.putExtra("url", url);
                this.activity.startActivity(intent);
                return;
            case R.id.invitation_friend:
            case R.id.invitation_friend_unfree:
                // A new dialog on each click, centred over invitationLayout with no offset.
                this.activity.loadingDialog = new LoadingDialog(this.activity.context, new UserCenterShareClickListener(this.activity));
                this.activity.loadingDialog.showAtLocation(this.activity.invitationLayout, Gravity.CENTER, 0, 0);
                this.activity.loadingDialog.update();
                return;
            case R.id.my_setting:
            case R.id.my_setting_unfree:
                intent = new Intent(this.activity.context, MyCenterSetActivity.class);
                this.activity.startActivity(intent);
                return;
            case R.id.back_button:
                // Leaving through back_button goes through LoadingDialogUtils.logout, not
                // finish().
                LoadingDialogUtils.logout(this.activity.context);
                return;
            // Any other id routed here is ignored.
            default:
                return;
        }
    }
}
