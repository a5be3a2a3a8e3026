/*
 * Handles the reply listing demand types for the service selection screen. On run number "1" it
 * wraps each parsed DemandType in an unselected DemandTypeSelection and swaps in the Korean texts
 * for Korean locales. It then installs a new adapter and item listener on the list. Any other
 * code, a request failure or a relogin signal shows the error view with the activity's retry
 * listener.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.text.TextUtils;

import com.meldevex.woban.R;
import com.meldevex.woban.adapter.SelectServiceAdapter;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.model.DemandType;
import com.meldevex.woban.model.DemandTypeSelection;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.util.ResourceUtils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.Locale;

final class ServiceListCallback extends RequestCallback {

    final SelectServiceActivity activity;

    public ServiceListCallback(SelectServiceActivity activity, Context context, String activityName) {
        super(context, activityName);
        this.activity = activity;
    }

    @Override
    public void onResult(ResponseInfo responseInfo) {
        activity.loadingView.hide();
        // The raw reply is kept in stringArg and parsed twice: once for the run number and once
        // for the item list.
        activity.stringArg = (String) responseInfo.result;

        QueryResult queryRet = QueryResult
                .parse(activity.stringArg);

        if (queryRet.runNumber.equals("1")) {
            activity.demandTypes = DemandType
                    .parseList(DemandType.parseItem(activity.stringArg));
            // A fresh list is built on each success, so a repeated load does not stack old rows
            // onto new ones.
            activity.serviceItems = new ArrayList();
            String language = ResourceUtils.getLanguage();
            for (int i = 0; i < activity.demandTypes.size(); i++) {
                // The activity's selection field is reused for every row; after the loop it points
                // at the last item added.
                activity.selection = new DemandTypeSelection();
                activity.selection.demandType = (DemandType) activity.demandTypes.get(i);
                activity.selection.selected = false;

                // Korean locales show the Korean texts
                if (!TextUtils.isEmpty(language)
                        && language.toLowerCase(Locale.ENGLISH)
                        .startsWith("ko")) {
                    // Lower-casing with Locale.ENGLISH keeps the prefix check stable under locales
                    // with special case rules, so "ko" or "ko-KR" passes and an empty language
                    // does not. The Korean name, content and brief overwrite the defaults on the
                    // DemandType objects themselves.
                    activity.selection.demandType
                            .setDemandName(activity.selection.demandType.getDemandNameKo());
                    activity.selection.demandType
                            .setContent(activity.selection.demandType.getContentKo());
                    activity.selection.demandType
                            .setDemandTypeBrief(activity.selection.demandType.getDemandTypeBriefKo());

                }

                activity.serviceItems.add(activity.selection);

            }
            // A new adapter is created on every success rather than refilling the old one. The
            // item listener then toggles rows in serviceItems.
            activity.adapter = new SelectServiceAdapter(activity.context,
                    activity.serviceItems);
            activity.listView.setAdapter(activity.adapter);
            activity.listView.setOnItemClickListener(new ServiceSelectItemListener(this));
        } else {
            showNetError();
        }
    }

    @Override
    public void onFailure() {
        showNetError();
    }

    @Override
    public void onRelogin() {
        showNetError();
    }

    private void showNetError() {
        activity.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(activity.context, R.string.com_error_info_net_again), activity.clickListener);
    }
}
