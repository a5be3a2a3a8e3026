package com.meldevex.woban.activity;

import android.text.TextUtils;

import com.meldevex.woban.R;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.model.UserDetail;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.Num2StringUtil;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.StatusFormatter;

import org.json.JSONObject;

/**
 * Renders the reply stored in activity.stringArg on the UI thread. Any outcome other than a parsed
 * run_number of "1" ends in the error view, which is given retryListener.
 */
final class DemandDetailUpdater implements Runnable {
    final DemandDetailLoadTask2 task;

    DemandDetailUpdater(DemandDetailLoadTask2 demandDetailLoadTask2) {
        this.task = demandDetailLoadTask2;
    }

    @Override
    public final void run() {
        String str = DemandDetailActivity.activityName;
        new StringBuilder("--mLoadingView.hide();--").append(System.currentTimeMillis()).toString();
        // This runs first on every path. The failure paths then call showError on the same view.
        this.task.activity.loadingView.hide();
        if (this.task.activity.stringArg != null) {
            try {
                // If "query" is missing, optJSONObject returns null. The NullPointerException that
                // follows lands in the catch below, which shows the error view.
                if (new JSONObject(this.task.activity.stringArg).optJSONObject("query").optString("run_number").equals("1")) {
                    str = DemandDetailActivity.activityName;
                    new StringBuilder("--llDemander.setVisibility(View.VISIBLE);--").append(System.currentTimeMillis()).toString();
                    String str2 = ApiPreferences.getInstance(this.task.activity.context).loadApiEndpoints().filedownurl;
                    this.task.activity.demandInfo = UserDetail.parse(QueryResult.optField(this.task.activity.stringArg, "demandListInfo"), str2);
                    String language = ResourceUtils.getLanguage();
                    // The prefix matches any Korean locale, e.g. "ko" or "ko_KR". Those locales
                    // show the raw title instead.
                    if (language != null && language.startsWith("ko")) {
                        this.task.activity.demandInfo.setTitle(this.task.activity.demandInfo.getRawTitle());
                    }
                    // A null or non-numeric status throws NumberFormatException here, which also
                    // ends in the error view.
                    this.task.activity.demandStatus = Integer.parseInt(this.task.activity.demandInfo.getStatus());
                    this.task.activity.demandAddress = this.task.activity.demandInfo.getAddress();
                    this.task.activity.demandType = this.task.activity.demandInfo.getType();
                    // The header variant depends on whether the demand belongs to the logged-in user
                    if (TextUtils.isEmpty(this.task.activity.demandAddress) || !this.task.activity.demandAddress.equals(LoginPreferences.getInstance(this.task.activity.context).loadUserProfile().token)) {
                        DemandDetailActivity.access$4200(this.task.activity, this.task.activity.demandInfo.getDemanderName(), this.task.activity.demandInfo.getDemanderTime(), Num2StringUtil.formatRelativeTime(this.task.activity.context, this.task.activity.demandInfo.getCreateTime()));
                    } else if (this.task.activity.isFromIM) {
                        DemandDetailActivity.access$4400(this.task.activity, this.task.activity.demandInfo.getDemanderName(), this.task.activity.demandInfo.getDemanderTime(), Num2StringUtil.formatRelativeTime(this.task.activity.context, this.task.activity.demandInfo.getCreateTime()));
                    } else {
                        DemandDetailActivity.access$4300(this.task.activity, this.task.activity.demandInfo.getDemanderName(), this.task.activity.demandInfo.getDemanderTime(), Num2StringUtil.formatRelativeTime(this.task.activity.context, this.task.activity.demandInfo.getCreateTime()));
                    }
                    this.task.activity.idText.setText(this.task.activity.demandInfo.getId());
                    // The wx label is shown only for a wxState of exactly "2". Empty, null or any
                    // other value hides it.
                    if (TextUtils.isEmpty(this.task.activity.demandInfo.getWxState()) || !this.task.activity.demandInfo.getWxState().equals("2")) {
                        this.task.activity.wxLabelImage.setVisibility(8);
                    } else {
                        this.task.activity.wxLabelImage.setVisibility(0);
                    }
                    this.task.activity.idText.setText(this.task.activity.demandInfo.getId());
                    this.task.activity.classText.setText(this.task.activity.demandInfo.getClassName());
                    // Content and voice views are only switched to visible here, never hidden.
                    // When a field is empty, the view keeps whatever visibility it already had.
                    if (!TextUtils.isEmpty(this.task.activity.demandInfo.getContent())) {
                        this.task.activity.contentText.setVisibility(0);
                        this.task.activity.contentText.setText(this.task.activity.demandInfo.getContent());
                    }
                    if (!TextUtils.isEmpty(this.task.activity.demandInfo.getVoicePath())) {
                        this.task.activity.voicePlayLayout.setVisibility(0);
                        // Two apostrophes are appended to the voice length, e.g. 12 becomes
                        // "12''".
                        this.task.activity.voiceLengthText.setText(new StringBuilder(String.valueOf(this.task.activity.demandInfo.getVoiceLength())).append("''").toString());
                    }
                    if (!TextUtils.isEmpty(this.task.activity.demandInfo.getPriceNegotiated())) {
                        this.task.activity.feeText.setText(Num2StringUtil.formatPrice(this.task.activity.context, this.task.activity.demandInfo.getPrice(), true));
                    } else {
                        this.task.activity.feeText.setText(Num2StringUtil.formatPrice(this.task.activity.context, this.task.activity.demandInfo.getPrice(), false));
                    }
                    // Call is enabled by a callFlag of "1" or by status 7 or 5. IM is enabled only
                    // by an imFlag of "1". A non-empty priceNegotiated forces both on below.
                    boolean z = (this.task.activity.demandInfo.getCallFlag() != null && this.task.activity.demandInfo.getCallFlag().equals("1")) || 7 == this.task.activity.demandStatus || 5 == this.task.activity.demandStatus;
                    boolean z2 = this.task.activity.demandInfo.getImFlag() != null && this.task.activity.demandInfo.getImFlag().equals("1");
                    if (!TextUtils.isEmpty(this.task.activity.demandInfo.getPriceNegotiated())) {
                        z = true;
                        z2 = true;
                    }
                    // Both flags go to access$4600 as 1 or 0, together with 11.
                    DemandDetailActivity.access$4600(this.task.activity, 11, z2 ? 1 : 0, z ? 1 : 0);
                    this.task.activity.modifyPriceButton.setVisibility(8);
                    // Only a freezeFlag of "2" counts as frozen. It replaces the status label and
                    // is also passed to access$4500.
                    boolean z3 = !TextUtils.isEmpty(this.task.activity.demandInfo.getFreezeFlag()) && this.task.activity.demandInfo.getFreezeFlag().equals("2");
                    if (z3) {
                        this.task.activity.statusText.setText(this.task.activity.getString(R.string.com_freezing));
                    } else {
                        this.task.activity.statusText.setText(StatusFormatter.format(this.task.activity.context, this.task.activity.demandInfo.getStatus()));
                    }
                    DemandDetailActivity.access$4500(this.task.activity, this.task.activity.demandStatus, z3);
                    return;
                }
                // Reached when run_number is not "1". That includes the empty value optString
                // gives for a missing key.
                str = DemandDetailActivity.activityName;
                this.task.activity.loadingView.showError(R.drawable.ic_no_data, this.task.activity.getString(R.string.com_error_info_net_again), this.task.activity.retryListener);
            } catch (Exception e) {
                e.printStackTrace();
                str = DemandDetailActivity.activityName;
                this.task.activity.loadingView.showError(R.drawable.ic_no_data, this.task.activity.getString(R.string.com_error_info_net_again), this.task.activity.retryListener);
            }
        } else {
            str = DemandDetailActivity.activityName;
            this.task.activity.loadingView.showError(R.drawable.ic_no_data, this.task.activity.getString(R.string.com_error_info_net_again), this.task.activity.retryListener);
        }
    }
}
