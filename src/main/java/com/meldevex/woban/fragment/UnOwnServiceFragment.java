/*
 * Lists the services the user has not yet submitted for verification and submits one of them.
 * onCreateView reuses the own-service layout, attaches an UnOwnServiceAdapter created over the
 * services list, and starts loadUnOwnServices. That method posts the common parameters with the
 * user key and id, and UnOwnServiceListCallback handles the reply. commitService posts the chosen
 * demandType and demandId through UnOwnServiceApplyCallback, tagging it with the list position.
 * Each request shows the spinner and hides it at once when RequestManager reports no network.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meldevex.woban.R;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.net.RequestManager;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.SimplePopupWindow;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class UnOwnServiceFragment extends BaseFragment {

    LoadingView loadingView;
    private ListView listView;

    UnOwnServiceAdapter adapter;

    /**
     * Handed to the adapter when the view is created; getServiceCount reports its size.
     */
    List services = new ArrayList();

    private SimplePopupWindow footerView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout as OwnServiceFragment, so the same view ids apply.
        View view = inflater.inflate(R.layout.fragment_own_service, container, false);

        loadingView = (LoadingView) view.findViewById(R.id.mLoadingView);

        listView = (ListView) view.findViewById(R.id.mListView);
        adapter = new UnOwnServiceAdapter(this, context, services);
        listView.setAdapter(adapter);

        loadUnOwnServices();

        return view;
    }

    /**
     * Shows the spinner and posts only the user key and id with the common parameters.
     */
    final void loadUnOwnServices() {
        loadingView.showLoading();
        UnOwnServiceListCallback callback = new UnOwnServiceListCallback(this, activity.getApplicationContext(),
                "UnOwnServiceFragment_initData");
        String userKey = LoginPreferences.getInstance(context).loadUserProfile().userKey;
        String userId = LoginPreferences.getInstance(context).loadUserProfile().userId;

        ArrayList basicNameValuePairs = ResourceUtils.getCommonParams(context);
        basicNameValuePairs.add(new BasicNameValuePair("user_key", userKey));
        basicNameValuePairs.add(new BasicNameValuePair("user_id", userId));
        RequestParams params = new RequestParams();
        params.addBodyParameter(basicNameValuePairs);
        RequestState resStatus = RequestManager.getInstance().request(context,
                "http://app.service.example:8002/NSWBkjA/server/api/v2/user/getUnSubmitServiceVerify.shtml", params, callback);

        if (RequestState.NO_NET.equals(resStatus)) {
            loadingView.hide();
        }
    }

    // 提交服务审核
    static void commitService(UnOwnServiceFragment fragment, String demandType, String demandId, int position) {
        fragment.loadingView.showLoading();
        RequestCallback callback = new UnOwnServiceApplyCallback(fragment, fragment.activity.getApplicationContext(),
                "UnOwnServiceFragment_commitService");
        callback.setTag(Integer.valueOf(position));
        Context context = fragment.context;
        String userKey = LoginPreferences.getInstance(fragment.context).loadUserProfile().userKey;
        String userId = LoginPreferences.getInstance(fragment.context).loadUserProfile().userId;

        ArrayList basicNameValuePairs = ResourceUtils.getCommonParams(context);
        basicNameValuePairs.add(new BasicNameValuePair("user_key", userKey));
        basicNameValuePairs.add(new BasicNameValuePair("user_id", userId));
        basicNameValuePairs.add(new BasicNameValuePair("demandType", demandType));
        basicNameValuePairs.add(new BasicNameValuePair("demandId", demandId));
        RequestParams params = new RequestParams();
        params.addBodyParameter(basicNameValuePairs);
        RequestState resStatus = RequestManager.getInstance().request(context,
                "http://app.service.example:8002/NSWBkjA/server/api/v2/user/submitServiceVerify.shtml", params, callback);
        if (RequestState.NO_NET.equals(resStatus)) {
            fragment.loadingView.hide();
        }
    }

    public final int getServiceCount() {
        return this.services.size();
    }

    /**
     * Reloads with the spinner shown, exactly as on first display.
     */
    public final void refresh() {
        loadUnOwnServices();
    }
}
