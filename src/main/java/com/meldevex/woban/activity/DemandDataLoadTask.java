/*
 * Runs on the UI thread after DemandLoadCallback has stored the demand-detail reply in
 * activity.stringArg, and turns that JSON into the screen. It parses the demand into
 * activity.demandInfo and caches its status, service id and price on the activity. It then fills
 * the id, type, content, voice, fee and status views, and calls the activity's static helpers to
 * show the demander and the pay and status controls. A null reply, a query run_number other than
 * "1", or any exception while parsing or binding shows the error view with the retry listener.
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

final class DemandDataLoadTask implements Runnable {
	final DemandLoadCallback outer;

	DemandDataLoadTask(DemandLoadCallback outer) {
		this.outer = outer;
	}

	@Override
	public final void run() {
		// The loading view is hidden first, so that either the filled screen or the error view
		// replaces it.
		outer.activity.loadingView.hide();
		if (outer.activity.stringArg != null) {
			try {
				JSONObject jSONObject = new JSONObject(outer.activity.stringArg);
				// A missing "query" object makes optJSONObject return null, so this call throws
				// and lands in the catch below, which shows the error view.
				if (jSONObject.optJSONObject("query").optString("run_number").equals("1")) {
					ApiPreferences.getInstance(outer.activity.context);
					// The instance returned by getInstance is unused; the call only comes before
					// the static loadApiEndpoints. The same pattern precedes each loadUserProfile
					// call.
					String nid = ApiPreferences.loadApiEndpoints().filedownurl;
					outer.activity.demandInfo = UserDetail.parse(QueryResult.optField(outer.activity.stringArg, "demandListInfo"), nid);
					String distance = ResourceUtils.getLanguage();
					// Korean locale shows the Korean demand name
					if (distance != null && distance.startsWith("ko")) {
						outer.activity.demandInfo.setDemandName(outer.activity.demandInfo.getDemandNameKo());
					}
					// parseInt throws on a null or non-numeric status, which sends the whole
					// screen to the error view.
					outer.activity.demandStatus = Integer.parseInt(outer.activity.demandInfo.getDemandStatus());
					// demandAddress holds the service id, which the complaint buttons send as
					// service_id. demandType holds the price string.
					outer.activity.demandAddress = outer.activity.demandInfo.getServiceId();
					outer.activity.demandType = outer.activity.demandInfo.getPrice();
					LoginPreferences.getInstance(outer.activity.context);
					String avatarUrl = LoginPreferences.loadUserProfile().headImg;
					LoginPreferences.getInstance(outer.activity.context);
					// The avatar and nickname come from the logged-in user's stored profile, not
					// from the demand. The third argument is the demand's accept time passed
					// through formatRelativeTime.
					DemandDetailActivity.bindDemanderInfo(outer.activity, avatarUrl,
							LoginPreferences.loadUserProfile().userNickName,
							Num2StringUtil.formatRelativeTime(outer.activity.context, outer.activity.demandInfo.getAcceptTime()));
					outer.activity.idText.setText(outer.activity.demandInfo.getDemandId());
					// Flag "2", the same check the action dialog uses, shows the WeChat label
					// image. Nothing here hides the label for other flags.
					if (!TextUtils.isEmpty(outer.activity.demandInfo.getDemadnFlag()) && outer.activity.demandInfo.getDemadnFlag().equals("2")) {
						outer.activity.wxLabelImage.setVisibility(View.VISIBLE);
					}
					outer.activity.classText.setText(outer.activity.demandInfo.getDemandName());
					outer.activity.contentText.setText(outer.activity.demandInfo.getDemandContent());
					// The content view is made visible only when there is content; its text is set
					// a second time inside this branch.
					if (!TextUtils.isEmpty(outer.activity.demandInfo.getDemandContent())) {
						outer.activity.contentText.setVisibility(View.VISIBLE);
						outer.activity.contentText.setText(outer.activity.demandInfo.getDemandContent());
					}
					String voiceMsg = "mDemandListInfo.getDemand_aac():" + outer.activity.demandInfo.getDemandAac();
					// The voice row appears only when an audio reference exists. Its length is
					// followed by two apostrophes, so a length of 12 shows as 12''.
					if (!TextUtils.isEmpty(outer.activity.demandInfo.getDemandAac())) {
						outer.activity.voicePlayLayout.setVisibility(View.VISIBLE);
						outer.activity.voiceLengthText.setText((new StringBuilder()).append(outer.activity.demandInfo.getDemandAacLength()).append("''").toString());
					}
					// A free (activity) demand selects the true formatting flag for the amount.
					if (!TextUtils.isEmpty(outer.activity.demandInfo.getActivtiesId())) {
						outer.activity.feeText.setText(Num2StringUtil.formatPrice(outer.activity.context, outer.activity.demandInfo.getPrice(),true));
					} else {
						outer.activity.feeText.setText(Num2StringUtil.formatPrice(outer.activity.context, outer.activity.demandInfo.getPrice(),false));
					}
					// The fee is shown when the pay status is "1" or the demand status is 7 or 5.
					// For example, status 5 with pay status "0" still shows the fee.
					boolean bFeeVisible = false;
					if (outer.activity.demandInfo.getPayStatus() != null && outer.activity.demandInfo.getPayStatus().equals("1")) {
						bFeeVisible = true;
					}
					if (7 == outer.activity.demandStatus || 5 == outer.activity.demandStatus) {
						bFeeVisible = true;
					}
					// Pay visibility depends only on pay type "1", unless the activity override
					// below applies.
					boolean bPayVisible = false;
					if (outer.activity.demandInfo.getPayType() != null && outer.activity.demandInfo.getPayType().equals("1")) {
						bPayVisible = true;
					}
					// A free (activity) demand forces both pay and fee visible, overriding both
					// flags.
					if (!TextUtils.isEmpty(outer.activity.demandInfo.getActivtiesId())) {
						bPayVisible = true;
						bFeeVisible = true;
					}
					// Both booleans are passed to showPayStatus as 1 or 0, after the fixed value
					// 10.
					DemandDetailActivity.showPayStatus(outer.activity, 10, bPayVisible ? 1 : 0, bFeeVisible ? 1 : 0);

					boolean isComplaining = false;
					// Freeze "2" (complaint) appends the complaining suffix to the status text. It is
					// also passed to showDemanderStatus.
					if (!TextUtils.isEmpty(outer.activity.demandInfo.getFreeze()) && outer.activity.demandInfo.getFreeze().equals("2")) {
						isComplaining = true;
					}
					// The complaint suffix is appended directly with no separator: the formatted
					// status text followed by the com_complaining_add string.
					if (isComplaining) {
						String add = outer.activity.getString(R.string.com_complaining_add);
						String status = StatusFormatter.format(outer.activity.context, outer.activity.demandInfo.getDemandStatus());
						outer.activity.statusText.setText((new StringBuilder()).append(status).append(add).toString());
					} else {
						outer.activity.statusText.setText(StatusFormatter.format(outer.activity.context, outer.activity.demandInfo.getDemandStatus()));
					}
					// showDemanderStatus receives the parsed int status with the same 1/0 flags
					// and the complaint flag, so its controls agree with the text set above.
					DemandDetailActivity.showDemanderStatus(outer.activity, outer.activity.demandStatus, bPayVisible ? 1 : 0, bFeeVisible ? 1 : 0, isComplaining);
				} else {
					// A run_number other than "1" uses the same error view and retry listener as
					// the null and exception cases.
					outer.activity.loadingView.showError(R.drawable.ic_no_data, outer.activity.getString(R.string.com_error_info_net_again), outer.activity.retryListener);
				}
			} catch (Exception e) {
				e.printStackTrace();
				outer.activity.loadingView.showError(R.drawable.ic_no_data, outer.activity.getString(R.string.com_error_info_net_again), outer.activity.retryListener);
			}
		} else {
			outer.activity.loadingView.showError(R.drawable.ic_no_data, outer.activity.getString(R.string.com_error_info_net_again), outer.activity.retryListener);
		}
	}

}
