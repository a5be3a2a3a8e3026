/*
 * Runs on the UI thread after DemandDetailLoadTask has stored the demand-detail reply in the
 * activity's stringArg, and fills the detail screen from it. A run_number of "1" parses
 * demandListInfo into a UserDetail and copies status, service id and type into activity fields. It
 * then binds the header, text, voice and price views and works out payment flags for showPayStatus
 * and showDemanderStatus. A null reply, any other run_number, or any exception shows the no-data
 * view with the activity's retryListener.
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

final class DemandDetailLoadRunnable implements Runnable {
	final DemandDetailLoadTask task;

	DemandDetailLoadRunnable(DemandDetailLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// The loading view is hidden before any branch, so each outcome replaces it with content
		// or the error view.
		this.task.activity.loadingView.hide();
		if (this.task.activity.stringArg != null) {
			try {
				JSONObject jo = new JSONObject(this.task.activity.stringArg);
				if (jo.optJSONObject("query").optString("run_number").equals("1")) {
					ApiPreferences.getInstance(this.task.activity.context);
					String apiEndpoint = ApiPreferences.loadApiEndpoints().filedownurl;
					// The file download base URL from the stored endpoints is passed to
					// UserDetail.parse along with the demandListInfo field.
					this.task.activity.demandInfo = UserDetail.parse(QueryResult.optField(this.task.activity.stringArg, "demandListInfo"), apiEndpoint);
					String curLanguage = ResourceUtils.getLanguage();
					// For a Korean locale the displayed demand name is replaced by its Korean
					// variant.
					if ((curLanguage != null) && (curLanguage.startsWith("ko"))) {
						this.task.activity.demandInfo.setDemandName(this.task.activity.demandInfo.getDemandNameKo());
					}
					// demandStatus must be numeric; a NumberFormatException lands in the catch and
					// shows the error view.
					this.task.activity.demandStatus = Integer.parseInt(this.task.activity.demandInfo.getDemandStatus());
					this.task.activity.demandAddress = this.task.activity.demandInfo.getServiceId();
					this.task.activity.demandType = this.task.activity.demandInfo.getDemandTypeId();

					DemandDetailActivity demandDetailActivity = this.task.activity;
					LoginPreferences.getInstance(this.task.activity.context);
					String nickName = LoginPreferences.loadUserProfile().headImg;
					LoginPreferences.getInstance(this.task.activity.context);
					// The arguments after the activity are the stored profile's headImg, its
					// userNickName, and the accept time formatted by formatRelativeTime.
					DemandDetailActivity.bindDemanderInfo(demandDetailActivity, nickName,
							LoginPreferences.loadUserProfile().userNickName,
							Num2StringUtil.formatRelativeTime(this.task.activity.context, this.task.activity.demandInfo.getAcceptTime()));

					this.task.activity.idText.setText(this.task.activity.demandInfo.getDemandId());
					// The label image is shown only for a WeChat demand (flag "2").
					if ((!TextUtils.isEmpty(this.task.activity.demandInfo.getDemadnFlag())) && (this.task.activity.demandInfo.getDemadnFlag().equals("2"))) {
						this.task.activity.wxLabelImage.setVisibility(View.VISIBLE);
					} else {
						this.task.activity.wxLabelImage.setVisibility(View.GONE);
					}
					this.task.activity.classText.setText(this.task.activity.demandInfo.getDemandName());
					this.task.activity.contentText.setText(this.task.activity.demandInfo.getDemandContent());

					// Content and voice views are only ever made visible here, never hidden, so
					// when the value is empty they stay as the layout left them.
					if (!TextUtils.isEmpty(this.task.activity.demandInfo.getDemandContent())) {
						this.task.activity.contentText.setVisibility(View.VISIBLE);
						this.task.activity.contentText.setText(this.task.activity.demandInfo.getDemandContent());
					}
					String aacLog = "mDemandListInfo.getDemand_aac():" + this.task.activity.demandInfo.getDemandAac();
					if (!TextUtils.isEmpty(this.task.activity.demandInfo.getDemandAac())) {
						this.task.activity.voicePlayLayout.setVisibility(View.VISIBLE);
						// The length is shown with two apostrophes, e.g. 12 becomes 12''.
						this.task.activity.voiceLengthText.setText(this.task.activity.demandInfo.getDemandAacLength() + "''");
					}
					// The third formatPrice argument is true only for a free (activity) demand.
					if (!TextUtils.isEmpty(this.task.activity.demandInfo.getActivtiesId())) {
						this.task.activity.feeText.setText(Num2StringUtil.formatPrice(this.task.activity.context,
								this.task.activity.demandInfo.getPrice(), true));
					} else {
						this.task.activity.feeText.setText(Num2StringUtil.formatPrice(this.task.activity.context,
								this.task.activity.demandInfo.getPrice(), false));
					}
					boolean canRate = false;
					int result;
					// result is 0 only when the demand is not paid ("1") and its status is neither
					// 7 nor 5; otherwise it is 1.
					if (((this.task.activity.demandInfo.getPayStatus() == null) || (!this.task.activity.demandInfo.getPayStatus().equals("1"))) && (7 != this.task.activity.demandStatus)
							&& (5 != this.task.activity.demandStatus))
						result = 0;
					else {
						result = 1;
					}
					// Example: with payStatus null, status 3, payType "1" and no activity id,
					// result is 0 and buttonControl is 1; the same data with status 7 gives result
					// 1.
					int buttonControl = 0;
					if ((this.task.activity.demandInfo.getPayType() != null) && (this.task.activity.demandInfo.getPayType().equals("1"))) {
						buttonControl = 1;
					}
					// A free (activity) demand forces both buttonControl and result to 1, overriding the
					// checks above.
					if (!TextUtils.isEmpty(this.task.activity.demandInfo.getActivtiesId())) {
						buttonControl = 1;
						result = 1;
					}
					DemandDetailActivity.showPayStatus(this.task.activity,
							10, buttonControl, result);

					// canRate is true only for a freeze value of "2"; it replaces the formatted
					// status with the freezing label and is also passed to showDemanderStatus.
					if ((!TextUtils.isEmpty(this.task.activity.demandInfo.getFreeze()))
							&& (this.task.activity.demandInfo.getFreeze().equals("2"))) {
						canRate = true;
					}
					if (canRate) {
						this.task.activity.statusText.setText(this.task.activity.getString(R.string.com_freezing));
					} else {
						this.task.activity.statusText.setText(StatusFormatter.format(this.task.activity.context,
								this.task.activity.demandInfo.getDemandStatus()));
					}
					DemandDetailActivity.showDemanderStatus(this.task.activity,
							this.task.activity.demandStatus, buttonControl, result, canRate);
				} else {
					this.task.activity.loadingView.showError(R.drawable.ic_no_data, this.task.activity.getString(R.string.com_error_info_net_again),
							this.task.activity.retryListener);
				}
			} catch (Exception e) {
				e.printStackTrace();
				this.task.activity.loadingView.showError(R.drawable.ic_no_data, this.task.activity.getString(R.string.com_error_info_net_again),
						this.task.activity.retryListener);
			}
		} else {
			this.task.activity.loadingView.showError(R.drawable.ic_no_data, this.task.activity.getString(R.string.com_error_info_net_again),
					this.task.activity.retryListener);
		}
	}
}
