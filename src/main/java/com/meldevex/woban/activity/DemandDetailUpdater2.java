/*
 * Renders the demand-detail reply held in the activity's stringArg onto DemandDetailActivity's
 * views, run as a Runnable for DemandUpdateCallback. It hides the loading view and requires a
 * reply whose query.run_number is "1". It then parses demandListInfo into a UserDetail, using the
 * file download URL from ApiPreferences. From that model it fills the shared fields demandInfo,
 * demandStatus, demandAddress and demandType, which later listeners read, and binds the demander
 * header, labels, price, payment rows and status. Any failure shows the no-data error with
 * retryListener.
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

final class DemandDetailUpdater2 implements Runnable {
    final DemandUpdateCallback holder;

    DemandDetailUpdater2(DemandUpdateCallback callback) {
        holder = callback;
    }

    @Override
    public final void run() {
        String activityName = holder.activity.activityName;
        String hideMessage = "--mLoadingView.hide();--" + System.currentTimeMillis();
        holder.activity.loadingView.hide();

        // A null reply shows the no-data error with retry and stops before any parsing.
        if (holder.activity.stringArg == null) {
            holder.activity.loadingView.showError(R.drawable.ic_no_data, holder.activity.getString(R.string.com_error_info_net_again), holder.activity.retryListener);
            return;
        }
        try {
            JSONObject json = new JSONObject(holder.activity.stringArg);
            JSONObject queryObj = json.optJSONObject("query");
            // A missing "query" object gives null here, so this call throws into the catch below
            // and ends in the same error view as a run_number other than "1".
            if (!queryObj.optString("run_number").equals("1")) {
                holder.activity.loadingView.showError(R.drawable.ic_no_data, holder.activity.getString(R.string.com_error_info_net_again), holder.activity.retryListener);
                return;
            }

            String visibleMessage = "--llDemander.setVisibility(View.VISIBLE);--" + System.currentTimeMillis();
            ApiPreferences.getInstance(holder.activity.context);
            // The download base URL goes to UserDetail.parse together with the demandListInfo
            // JSON.
            String apiUrl = ApiPreferences.loadApiEndpoints().filedownurl;
            String demandJson = QueryResult.optField(holder.activity.stringArg, "demandListInfo");
            holder.activity.demandInfo = UserDetail.parse(demandJson, apiUrl);

            String locale = ResourceUtils.getLanguage();
            // Any Korean locale, such as "ko" or "ko-KR", replaces the demand name with the
            // Korean name.
            if (locale != null && locale.startsWith("ko")) {
                holder.activity.demandInfo.setDemandName(holder.activity.demandInfo.getDemandNameKo());
            }

            // A non-numeric status throws NumberFormatException and the catch shows the error
            // view, with demandInfo already replaced by then.
            holder.activity.demandStatus = Integer.parseInt(holder.activity.demandInfo.getDemandStatus());
            // demandAddress holds the service id and demandType the price. CommentSubmitListener
            // passes both to submitAppraise, and OpenPersonalInfoListener sends demandAddress as
            // service_id.
            holder.activity.demandAddress = holder.activity.demandInfo.getServiceId();
            holder.activity.demandType = holder.activity.demandInfo.getPrice();

            // The service counts as the user's own only when its service id is non-empty and
            // equals the logged-in user id. An empty id always counts as not own.
            boolean isOwnService = false;
            if (!TextUtils.isEmpty(holder.activity.demandAddress)) {
                LoginPreferences.getInstance(holder.activity.context);
                isOwnService = holder.activity.demandAddress.equals(LoginPreferences.loadUserProfile().userId);
            }

            // Only owners get the call and chat buttons. Visitors get a plain bind without
            // them.
            if (isOwnService) {
                // The first argument is true unless the screen was opened from IM. The star value
                // is formatted by Num2StringUtil.formatPercent on both branches.
                holder.activity.bindDemander(
                        !holder.activity.isFromIM,
                        holder.activity.demandInfo.getHeadImg(),
                        holder.activity.demandInfo.getUserNickName(),
                        Num2StringUtil.formatPercent(holder.activity.demandInfo.getDemandStar())
                );
            } else {
                DemandDetailActivity.bindDemanderInfo(
                        holder.activity,
                        holder.activity.demandInfo.getHeadImg(),
                        holder.activity.demandInfo.getUserNickName(),
                        Num2StringUtil.formatPercent(holder.activity.demandInfo.getDemandStar())
                );
            }

            holder.activity.idText.setText(holder.activity.demandInfo.getDemandId());
            // The icon is shown only for demand flag "2" and is never hidden
            // here.
            if (!TextUtils.isEmpty(holder.activity.demandInfo.getDemadnFlag()) && holder.activity.demandInfo.getDemadnFlag().equals("2")) {
                holder.activity.wxLabelImage.setVisibility(View.VISIBLE);
            }

            holder.activity.idText.setText(holder.activity.demandInfo.getDemandId());
            holder.activity.classText.setText(holder.activity.demandInfo.getDemandName());
            // Content and voice views are only switched to visible here, and this code never hides
            // them.
            if (!TextUtils.isEmpty(holder.activity.demandInfo.getDemandContent())) {
                holder.activity.contentText.setVisibility(View.VISIBLE);
                holder.activity.contentText.setText(holder.activity.demandInfo.getDemandContent());
            }
            if (!TextUtils.isEmpty(holder.activity.demandInfo.getDemandAac())) {
                holder.activity.voicePlayLayout.setVisibility(View.VISIBLE);
                // The voice length is shown with two apostrophes appended, so a length of 12 reads
                // 12''.
                holder.activity.voiceLengthText.setText(holder.activity.demandInfo.getDemandAacLength() + "''");
            }

            // A free (activity) demand passes true to the price formatter, and an empty one passes
            // false.
            if (!TextUtils.isEmpty(holder.activity.demandInfo.getActivtiesId())) {
                holder.activity.feeText.setText(Num2StringUtil.formatPrice(holder.activity.context, holder.activity.demandInfo.getPrice(), true));
            } else {
                holder.activity.feeText.setText(Num2StringUtil.formatPrice(holder.activity.context, holder.activity.demandInfo.getPrice(), false));
            }

            // The service-fee row shows when pay status is "1" or the demand status is 7 or 5. For
            // example, pay status "0" with status 5 still gives true.
            boolean showServiceFee = (holder.activity.demandInfo.getPayStatus() != null && holder.activity.demandInfo.getPayStatus().equals("1"))
                    || 7 == holder.activity.demandStatus || 5 == holder.activity.demandStatus;
            // The deposit row depends only on pay type "1", so a null pay type gives false.
            boolean showDeposit = holder.activity.demandInfo.getPayType() != null && holder.activity.demandInfo.getPayType().equals("1");

            // A free (activity) demand overrides both flags and shows both rows.
            if (!TextUtils.isEmpty(holder.activity.demandInfo.getActivtiesId())) {
                showDeposit = true;
                showServiceFee = true;
            }

            // Both flags go over as 1 or 0 with the fixed 11. For example, pay type "1", pay
            // status null and status 3 give showPayStatus(activity, 11, 1, 0).
            DemandDetailActivity.showPayStatus(holder.activity, 11, showDeposit ? 1 : 0, showServiceFee ? 1 : 0);
            // The modify-price button is hidden on this path whatever the status.
            holder.activity.modifyPriceButton.setVisibility(View.GONE);

            // Freeze "2" (complaint) adds the complaining suffix to the status label, and the same
            // flag goes to showServicerStatus.
            boolean hasComplaint = !TextUtils.isEmpty(holder.activity.demandInfo.getFreeze())
                    && holder.activity.demandInfo.getFreeze().equals("2");

            if (hasComplaint) {
                holder.activity.statusText.setText(
                        StatusFormatter.format(holder.activity.context, holder.activity.demandInfo.getDemandStatus())
                                + holder.activity.getString(R.string.com_complaining_add)
                );
            } else {
                holder.activity.statusText.setText(
                        StatusFormatter.format(holder.activity.context, holder.activity.demandInfo.getDemandStatus())
                );
            }

            // The numeric status and the complaint flag go to showServicerStatus after the label
            // text is set.
            DemandDetailActivity.showServicerStatus(holder.activity, holder.activity.demandStatus, hasComplaint);

        } catch (Exception e) {
            // Any exception from the steps above, such as a null field or a bad number, ends here
            // and shows the same no-data error with retryListener.
            e.printStackTrace();
            holder.activity.loadingView.showError(R.drawable.ic_no_data, holder.activity.getString(R.string.com_error_info_net_again), holder.activity.retryListener);
        }
    }
}
