/*
 * Handles the demand-type list reply for NewDemandFragment, where a Boolean tag marks a background
 * refresh. A run_number other than "1" shows a retry error, but only outside a refresh. On success
 * the reply is compared with the copy cached in LoginPreferences. If they differ, the types are
 * parsed, filtered to those with isUsed "1" and cached when any remain. The menu is then rebuilt
 * now, or marked for reload on a refresh. Outside a refresh, loadCachedDemands runs afterwards.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.model.DemandType;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

import java.util.ArrayList;

final class NewDemandLoadCallback extends RequestCallback {
	final NewDemandFragment fragment;
	
	public NewDemandLoadCallback(NewDemandFragment fragment, Context context, String tag) {
		super(context, tag);
		this.fragment = fragment;
	}
	
	@Override
	public void onResult(com.lidroid.xutils.http.ResponseInfo response) {
		fragment.loadingView.hide();
		boolean isRefresh = false;
		if (getTag() != null && getTag() instanceof Boolean) {
			isRefresh = (Boolean)getTag();
		}
		String respStr = (String) response.result;
		QueryResult queryResult = QueryResult.parse(respStr);
		if (!queryResult.runNumber.equals("1")) {
			if(!isRefresh) {
				fragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(fragment.context, R.string.com_error_info_net_again),
						new NewDemandRetryListener(this));
			}
		} else {
			LoginPreferences.getInstance(fragment.context);
			String demandTypes = LoginPreferences.loadDemandTypes(fragment.context);
			// The comparison is trimmed, so whitespace alone does not trigger a reparse, and an
			// identical reply skips parsing and saving.
			if(!demandTypes.trim().equals(respStr.trim())) {
				fragment.demands = DemandType.parseList(DemandType.parseItem(respStr));
				
				ArrayList<DemandType> tempDemands = new ArrayList<DemandType>();
				if(fragment.demands != null){
					for(int i=0; i < fragment.demands.size(); i++){
						DemandType demand = (DemandType) fragment.demands.get(i);
						// E.g. types with isUsed "1", "0" and null keep only the first.
						if((demand != null) && (demand.getIsUsed() != null) && (demand.getIsUsed().equals("1")))
							tempDemands.add(demand);
					}
					fragment.demands = tempDemands;
				}
				// Saved only when at least one used type remains, so an all-unused reply leaves
				// the cache as it was.
				if (fragment.demands != null && fragment.demands.size() > 0) {
					LoginPreferences.getInstance(fragment.context);
					LoginPreferences.saveDemandTypes(fragment.context, respStr);
				}
				// Refresh the UI
				if(!isRefresh){
					fragment.buildMenuRows();
					fragment.loadingView.hide();
				}else{
					// On a refresh the rebuild is deferred through setNeedReload instead of
					// touching the menu now.
					NewDemandFragment.setNeedReload(fragment);
				}
			}
			if(!isRefresh)
        		fragment.loadCachedDemands();
		}
	}
	
	@Override
	public void onFailure() {
		fragment.loadingView.hide();
		ToastUtils.showToast(fragment.context, ResourceUtils.getString(fragment.context, R.string.com_operation_fail), Toast.LENGTH_SHORT);
	}

	@Override
	public void onRelogin() {
		fragment.loadingView.hide();
	}
	
}
