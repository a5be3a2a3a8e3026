/*
 * Continues a profile save in ChangInformationActivity once an upload result arrives. If the
 * record is null or its value empty, it posts NetCheckRunnable to the UI thread and stops.
 * Otherwise it stores the value as userInfo.selfAac and recordSeconds as selfAacLength. It then
 * builds the update request from userInfo, the logged-in profile and commonAddresses, and sends it
 * with ChangeInfoSaveCallback as the reply handler.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.text.TextUtils;

import com.meldevex.woban.model.SimpleRecord;
import com.meldevex.woban.net.DataCallback;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ServerApi;
import com.meldevex.woban.util.ToastUtils;

final class UserInfoUpdateCallback implements DataCallback {
    final ChangInformationActivity activity;

    UserInfoUpdateCallback(ChangInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(SimpleRecord simpleRecord) {
        if (simpleRecord == null || TextUtils.isEmpty(simpleRecord.value)) {
            this.activity.activityInstance.runOnUiThread(new NetCheckRunnable(this));
            return;
        }
        // The field keeps two spaces unless ToastUtils.isBlank accepts the value, in which case
        // the value is used as is.
        String uploadHeadUrl = "  ";
        if (!ToastUtils.isBlank(simpleRecord.value)) {
            uploadHeadUrl = simpleRecord.value;
        }
        this.activity.userInfo.selfAac = uploadHeadUrl;
        // recordSeconds is stored as text, so 12 becomes "12".
        this.activity.userInfo.selfAacLength = String.valueOf(this.activity.recordSeconds);
        Context context = this.activity.context;
        LoginPreferences.getInstance(context);
        // id comes from the stored profile's userKey and pwd from its userId; the profile is
        // loaded once for each.
        String id = LoginPreferences.loadUserProfile().userKey;
        LoginPreferences.getInstance(context);
        String pwd = LoginPreferences.loadUserProfile().userId;
        String bookUrl = this.activity.userInfo.headImg;
        ApiPreferences.getInstance(context);
        // URLs are sent relative: the filedownurl prefix F is stripped, so F + "img/1.jpg"
        // becomes "img/1.jpg". headImg, selfAac and diploma must be non-null.
        bookUrl = bookUrl.replace(ApiPreferences.loadApiEndpoints().filedownurl, "");
        String nickName = this.activity.userInfo.userNickName;
        String signature = this.activity.userInfo.sex;
        String address = this.activity.userInfo.selfInfo;
        String heandUrl = this.activity.userInfo.selfAac;
        ApiPreferences.getInstance(context);
        heandUrl = heandUrl.replace(ApiPreferences.loadApiEndpoints().filedownurl, "");
        String vioceTime = this.activity.userInfo.selfAacLength;
        String vioceUrl = this.activity.userInfo.diploma;
        ApiPreferences.getInstance(context);
        // commonAddresses must hold at least three entries, or get(2) throws
        // IndexOutOfBoundsException. The diploma URL loses the filedownurl prefix inline, in the
        // same way as the others.
        RequestState updateState = ServerApi.updateProfile(context, id, pwd, bookUrl, nickName, signature, address, heandUrl, vioceTime, vioceUrl.replace(ApiPreferences.loadApiEndpoints().filedownurl, ""), this.activity.userInfo.provinceId, this.activity.userInfo.cityId, this.activity.userInfo.provinceName, this.activity.userInfo.cityName, (String) this.activity.commonAddresses.get(0), (String) this.activity.commonAddresses.get(1), (String) this.activity.commonAddresses.get(2), new ChangeInfoSaveCallback(this.activity, context, "ChangInformationActivity_updateUser"));
        // Only a NO_NET state hides the loading view here; for any other state this method leaves
        // it showing.
        if (RequestState.NO_NET.equals(updateState)) {
            this.activity.loadingView.hide();
        }
    }
}
