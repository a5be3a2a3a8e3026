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

/**
 * Fills the detail screen from activity.stringArg. A null reply, a run number other than "1", or
 * any exception shows the error view with the retry listener.
 */
final class DemandDataLoadTask implements Runnable {
	final DemandLoadCallback outer;

	DemandDataLoadTask(DemandLoadCallback outer) {
		this.outer = outer;
	}

	@Override
	public final void run() {
		outer.activity.loadingView.hide();
		if (outer.activity.stringArg != null) {
			try {
				JSONObject jSONObject = new JSONObject(outer.activity.stringArg);
				// A missing "query" object throws here, and the catch below handles it.
				if (jSONObject.optJSONObject("query").optString("run_number").equals("1")) {
					ApiPreferences.getInstance(outer.activity.context);
					String nid = ApiPreferences.loadApiEndpoints().filedownurl;
					// The id from ApiPreferences is passed to UserDetail.parse along with the
					// demandListInfo field.
					outer.activity.demandInfo = UserDetail.parse(QueryResult.optField(outer.activity.stringArg, "demandListInfo"), nid);
					String distance = ResourceUtils.getLanguage();
					// Korean locale shows the raw address
					if (distance != null && distance.startsWith("ko")) {
						outer.activity.demandInfo.setAddress(outer.activity.demandInfo.getRawAddress());
					}
					// A non-numeric status code throws here. Fields assigned earlier stay set, and
					// the error view is shown.
					outer.activity.demandStatus = Integer.parseInt(outer.activity.demandInfo.getStatusCode());
					outer.activity.serviceId = outer.activity.demandInfo.getServiceId();
					outer.activity.price = outer.activity.demandInfo.getPrice();
					outer.activity.demanderUserInfo.showAddNormal();
					LoginPreferences.getInstance(outer.activity.context);
					String avatarUrl = LoginPreferences.loadUserProfile().avatarUrl;
					LoginPreferences.getInstance(outer.activity.context);
					// Avatar and nickname come from the logged-in user's stored profile, not from
					// the demand data.
					outer.activity.demanderUserInfo.setUserInfo(outer.activity.imageOptions, avatarUrl,
							LoginPreferences.loadUserProfile().nickname,
							Num2StringUtil.formatRelativeTime(outer.activity.context, outer.activity.demandInfo.getPublishTime()));
					outer.activity.idText.setText(outer.activity.demandInfo.getId());
					if (!TextUtils.isEmpty(outer.activity.demandInfo.getStatus()) && outer.activity.demandInfo.getStatus().equals("2")) {
						outer.activity.wxLabelIcon.setVisibility(View.VISIBLE);
					}
					outer.activity.classText.setText(outer.activity.demandInfo.getClassName());
					outer.activity.contentText.setText(outer.activity.demandInfo.getContent());
					if (!TextUtils.isEmpty(outer.activity.demandInfo.getContent())) {
						outer.activity.contentText.setVisibility(View.VISIBLE);
						outer.activity.contentText.setText(outer.activity.demandInfo.getContent());
					}
					String voiceMsg = "mDemandListInfo.getDemand_aac():" + outer.activity.demandInfo.getVoiceUrl();
					if (!TextUtils.isEmpty(outer.activity.demandInfo.getVoiceUrl())) {
						outer.activity.voicePlayLayout.setVisibility(View.VISIBLE);
						// The length is shown with '' appended, so 12 becomes 12''.
						outer.activity.voiceLengthText.setText((new StringBuilder()).append(outer.activity.demandInfo.getVoiceLength()).append("''").toString());
					}
					// A non-empty final price selects the true formatting flag for the amount.
					if (!TextUtils.isEmpty(outer.activity.demandInfo.getFinalPrice())) {
						outer.activity.feeText.setText(Num2StringUtil.formatPrice(outer.activity.context, outer.activity.demandInfo.getAmount(),true));
					} else {
						outer.activity.feeText.setText(Num2StringUtil.formatPrice(outer.activity.context, outer.activity.demandInfo.getAmount(),false));
					}
					boolean bFeeVisible = false;
					if (outer.activity.demandInfo.getFeeFlag() != null && outer.activity.demandInfo.getFeeFlag().equals("1")) {
						bFeeVisible = true;
					}
					// Statuses 7 and 5 always show the fee, whatever the fee flag says.
					if (7 == outer.activity.demandStatus || 5 == outer.activity.demandStatus) {
						bFeeVisible = true;
					}
					boolean bPayVisible = false;
					if (outer.activity.demandInfo.getPayFlag() != null && outer.activity.demandInfo.getPayFlag().equals("1")) {
						bPayVisible = true;
					}
					// A non-empty final price forces both pay and fee visible, overriding both
					// flags.
					if (!TextUtils.isEmpty(outer.activity.demandInfo.getFinalPrice())) {
						bPayVisible = true;
						bFeeVisible = true;
					}
					outer.activity.setStatusIcon(10, ((boolean) (bPayVisible)), ((boolean) (bFeeVisible)));

					boolean isComplaining = false;
					// Complain status "2" appends the complaining suffix to the status text. It is
					// also passed to setButtonStatus.
					if (!TextUtils.isEmpty(outer.activity.demandInfo.getComplainStatus()) && outer.activity.demandInfo.getComplainStatus().equals("2")) {
						isComplaining = true;
					}
					if (isComplaining) {
						String add = outer.activity.getString(R.string.com_complaining_add);
						String status = StatusFormatter.format(outer.activity.context, outer.activity.demandInfo.getStatusCode());
						outer.activity.statusText.setText((new StringBuilder()).append(status).append(add).toString());
					} else {
						outer.activity.statusText.setText(StatusFormatter.format(outer.activity.context, outer.activity.demandInfo.getStatusCode()));
					}
					outer.activity.setButtonStatus(outer.activity.demandStatus, bPayVisible, bFeeVisible, isComplaining);
				} else {
					String tag = outer.activity.activityName;
					outer.activity.loadingView.showError(R.drawable.ic_no_data, outer.activity.getString(R.string.com_error_info_net_again), outer.activity.retryListener);
				}
			} catch (Exception e) {
				e.printStackTrace();
				String tag = outer.activity.activityName;
				outer.activity.loadingView.showError(R.drawable.ic_no_data, outer.activity.getString(R.string.com_error_info_net_again), outer.activity.retryListener);
			}
		} else {
			String tag = outer.activity.activityName;
			outer.activity.loadingView.showError(R.drawable.ic_no_data, outer.activity.getString(R.string.com_error_info_net_again), outer.activity.retryListener);
		}
	}

}
