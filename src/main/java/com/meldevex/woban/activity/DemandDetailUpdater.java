/*
 * Renders the detail reply left in the activity's stringArg onto DemandDetailActivity's views,
 * after DemandDetailLoadTask2 posts it. It checks query.run_number, parses demandListInfo into a
 * UserDetail using the download URL from ApiPreferences, and copies the status, servicer id and
 * type id into activity fields. ServiceInfoClickListener and CommentSubmitClickListener read those
 * fields later. It then fills the header, text, voice, fee, payment and status views. A null
 * reply, a run number other than "1" and any exception all show the same retry error in the
 * loading view.
 */
package com.meldevex.woban.activity;

import android.text.TextUtils;
import android.view.View;

import com.meldevex.woban.R;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.model.UserDetail;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.Num2StringUtil;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.StatusFormatter;

import org.json.JSONObject;

final class DemandDetailUpdater implements Runnable {
    final DemandDetailLoadTask2 task;

    DemandDetailUpdater(DemandDetailLoadTask2 demandDetailLoadTask2) {
        this.task = demandDetailLoadTask2;
    }

    @Override
    public final void run() {
        String str = this.task.activity.activityName;
        new StringBuilder("--mLoadingView.hide();--").append(System.currentTimeMillis()).toString();
        // Hidden before any branch. Each failure path then calls showError on the same view.
        this.task.activity.loadingView.hide();
        if (this.task.activity.stringArg != null) {
            try {
                // If "query" is missing, optJSONObject returns null and the chained call throws.
                // The catch then shows the same error as a run number other than "1".
                if (new JSONObject(this.task.activity.stringArg).optJSONObject("query").optString("run_number").equals("1")) {
                    str = this.task.activity.activityName;
                    new StringBuilder("--llDemander.setVisibility(View.VISIBLE);--").append(System.currentTimeMillis()).toString();
                    // The file download base URL is passed to UserDetail.parse together with the
                    // demandListInfo field.
                    String str2 = ApiPreferences.getInstance(this.task.activity.context).loadApiEndpoints().filedownurl;
                    this.task.activity.demandInfo = UserDetail.parse(QueryResult.optField(this.task.activity.stringArg, "demandListInfo"), str2);
                    String language = ResourceUtils.getLanguage();
                    // The prefix matches any Korean locale, e.g. "ko" or "ko_KR". Those locales
                    // show the Korean demand name instead.
                    if (language != null && language.startsWith("ko")) {
                        this.task.activity.demandInfo.setDemandName(this.task.activity.demandInfo.getDemandNameKo());
                    }
                    // A null or non-numeric status makes parseInt throw. The catch then shows the
                    // error view, even though demandInfo is already set.
                    this.task.activity.demandStatus = Integer.parseInt(this.task.activity.demandInfo.getDemandStatus());
                    // demandAddress holds the servicer id and demandType the type id. Later clicks
                    // and submits read both.
                    this.task.activity.demandAddress = this.task.activity.demandInfo.getServiceId();
                    this.task.activity.demandType = this.task.activity.demandInfo.getDemandTypeId();
                    // The header variant depends on whether the logged-in user is the demand's servicer
                    if (TextUtils.isEmpty(this.task.activity.demandAddress) || !this.task.activity.demandAddress.equals(LoginPreferences.getInstance(this.task.activity.context).loadUserProfile().userId)) {
                        DemandDetailActivity.bindDemanderInfo(this.task.activity, this.task.activity.demandInfo.getHeadImg(), this.task.activity.demandInfo.getUserNickName(), Num2StringUtil.formatRelativeTime(this.task.activity.context, this.task.activity.demandInfo.getAcceptTime()));
                    } else if (this.task.activity.isFromIM) {
                        DemandDetailActivity.bindDemanderWithoutIm(this.task.activity, this.task.activity.demandInfo.getHeadImg(), this.task.activity.demandInfo.getUserNickName(), Num2StringUtil.formatRelativeTime(this.task.activity.context, this.task.activity.demandInfo.getAcceptTime()));
                    } else {
                        DemandDetailActivity.bindDemanderWithIm(this.task.activity, this.task.activity.demandInfo.getHeadImg(), this.task.activity.demandInfo.getUserNickName(), Num2StringUtil.formatRelativeTime(this.task.activity.context, this.task.activity.demandInfo.getAcceptTime()));
                    }
                    this.task.activity.idText.setText(this.task.activity.demandInfo.getDemandId());
                    // The wx label is shown only for a demand flag of exactly "2". Empty, null or any
                    // other value hides it.
                    if (TextUtils.isEmpty(this.task.activity.demandInfo.getDemadnFlag()) || !this.task.activity.demandInfo.getDemadnFlag().equals("2")) {
                        this.task.activity.wxLabelImage.setVisibility(View.GONE);
                    } else {
                        this.task.activity.wxLabelImage.setVisibility(View.VISIBLE);
                    }
                    this.task.activity.idText.setText(this.task.activity.demandInfo.getDemandId());
                    this.task.activity.classText.setText(this.task.activity.demandInfo.getDemandName());
                    // The content view is only ever made visible here, never hidden, so its
                    // starting visibility comes from the layout.
                    if (!TextUtils.isEmpty(this.task.activity.demandInfo.getDemandContent())) {
                        this.task.activity.contentText.setVisibility(View.VISIBLE);
                        this.task.activity.contentText.setText(this.task.activity.demandInfo.getDemandContent());
                    }
                    if (!TextUtils.isEmpty(this.task.activity.demandInfo.getDemandAac())) {
                        this.task.activity.voicePlayLayout.setVisibility(View.VISIBLE);
                        // Two apostrophes follow the length, e.g. a length of 12 shows as "12''".
                        this.task.activity.voiceLengthText.setText(new StringBuilder(String.valueOf(this.task.activity.demandInfo.getDemandAacLength())).append("''").toString());
                    }
                    // A non-empty activity id passes true to formatPrice, otherwise false.
                    if (!TextUtils.isEmpty(this.task.activity.demandInfo.getActivtiesId())) {
                        this.task.activity.feeText.setText(Num2StringUtil.formatPrice(this.task.activity.context, this.task.activity.demandInfo.getPrice(), true));
                    } else {
                        this.task.activity.feeText.setText(Num2StringUtil.formatPrice(this.task.activity.context, this.task.activity.demandInfo.getPrice(), false));
                    }
                    // Paid is set by a pay status of "1" or by status 7 or 5. Offline pay only by a
                    // pay type of "1". A free (activity) demand forces both on below.
                    boolean z = (this.task.activity.demandInfo.getPayStatus() != null && this.task.activity.demandInfo.getPayStatus().equals("1")) || 7 == this.task.activity.demandStatus || 5 == this.task.activity.demandStatus;
                    boolean z2 = this.task.activity.demandInfo.getPayType() != null && this.task.activity.demandInfo.getPayType().equals("1");
                    // Example: pay status null, status 5, pay type "2" and no activity id give
                    // paid true and offline false, so showPayStatus receives 0 then 1. With an
                    // activity id it receives 1 and 1.
                    if (!TextUtils.isEmpty(this.task.activity.demandInfo.getActivtiesId())) {
                        z = true;
                        z2 = true;
                    }
                    // Both flags go to showPayStatus as 1 or 0, together with 11.
                    DemandDetailActivity.showPayStatus(this.task.activity, 11, z2 ? 1 : 0, z ? 1 : 0);
                    // The modify-price button is hidden on every successful load.
                    this.task.activity.modifyPriceButton.setVisibility(View.GONE);
                    // Only a freeze of "2" counts as frozen. It replaces the status label and
                    // is also passed to showServicerStatus.
                    boolean z3 = !TextUtils.isEmpty(this.task.activity.demandInfo.getFreeze()) && this.task.activity.demandInfo.getFreeze().equals("2");
                    if (z3) {
                        this.task.activity.statusText.setText(this.task.activity.getString(R.string.com_freezing));
                    } else {
                        // When the demand is not frozen, StatusFormatter maps the raw status
                        // string to the label.
                        this.task.activity.statusText.setText(StatusFormatter.format(this.task.activity.context, this.task.activity.demandInfo.getDemandStatus()));
                    }
                    DemandDetailActivity.showServicerStatus(this.task.activity, this.task.activity.demandStatus, z3);
                    // Returning here skips the error display that follows.
                    return;
                }
                str = this.task.activity.activityName;
                // Reached for a run number other than "1", e.g. "0". The retry listener lets the
                // user reload.
                this.task.activity.loadingView.showError(R.drawable.ic_no_data, this.task.activity.getString(R.string.com_error_info_net_again), this.task.activity.retryListener);
            } catch (Exception e) {
                e.printStackTrace();
                str = this.task.activity.activityName;
                this.task.activity.loadingView.showError(R.drawable.ic_no_data, this.task.activity.getString(R.string.com_error_info_net_again), this.task.activity.retryListener);
            }
        } else {
            str = this.task.activity.activityName;
            // Reached when the task got a null reply.
            this.task.activity.loadingView.showError(R.drawable.ic_no_data, this.task.activity.getString(R.string.com_error_info_net_again), this.task.activity.retryListener);
        }
    }
}
