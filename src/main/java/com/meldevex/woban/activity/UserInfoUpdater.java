/*
 * Runs on the UI thread with the raw user-info reply. It parses the reply's "user" field, copies
 * in the saved userKey and stores the record as the login profile. Only when the activity's
 * freeStatus is "free" does it also refresh the user views, attach clickListener to
 * quickIssueButton and hide the loading view.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.model.UserInfo;
import com.meldevex.woban.util.LoginPreferences;

final class UserInfoUpdater implements Runnable {
    private final String json;

    final UserCenterCallback owner;

    UserInfoUpdater(final UserCenterCallback owner, final String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public final void run() {
        final UserInfo userInfo = UserInfo.parse(QueryResult.optField(json, "user"));
        userInfo.userKey = LoginPreferences.getInstance(owner.activity.context).loadUserProfile().userKey;
        final StringBuilder userInfoLog = new StringBuilder();
        userInfoLog.append("个人中心：:");
        userInfoLog.append(userInfo.toString());
        if (userInfo != null) {
            LoginPreferences.getInstance(owner.activity.context).saveUserProfile(userInfo);
        }
        if ("free".equals(owner.activity.freeStatus)) {
            owner.activity.refreshUserInfo();
            owner.activity.quickIssueButton.setOnClickListener(owner.activity.clickListener);
            owner.activity.loadingView.hide();
        }
    }
}
