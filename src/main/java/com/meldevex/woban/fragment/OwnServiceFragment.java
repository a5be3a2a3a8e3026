/*
 * Lists the services the user has submitted for verification and deletes one of them. onCreateView
 * sets a long-click listener on the list and starts loadServices. loadServices posts the common
 * parameters plus the user key and id, and OwnServiceListCallback handles the reply. deleteService
 * posts the chosen entry's id as demandId through OwnServiceDeleteCallback. Both requests show the
 * spinner first and hide it at once when RequestManager reports no network.
 */
package com.meldevex.woban.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meldevex.woban.R;
import com.meldevex.woban.model.Service2;
import com.meldevex.woban.net.RequestManager;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.widget.LoadingView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class OwnServiceFragment extends BaseFragment {

    ListView listView;
    LoadingView loadingView;

    OwnServiceAdapter adapter;

    /**
     * deleteService looks up entries by the position it is given, and getServiceCount reports this
     * list's size.
     */
    public List<Service2> services = new ArrayList<Service2>();

    View.OnClickListener itemClickListener = new OwnServiceRetryListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_own_service, container, false);

        loadingView = (LoadingView) view.findViewById(R.id.mLoadingView);

        listView = (ListView) view.findViewById(R.id.mListView);
        listView.setOnItemLongClickListener(new OwnServiceLongClickListener(this));

        loadServices();

        return view;
    }

    /**
     * Shows the spinner and posts the user key, user id and service_id, all taken from the stored
     * login profile.
     */
    final void loadServices() {
        loadingView.showLoading();
        OwnServiceListCallback callback = new OwnServiceListCallback(this, activity.getApplicationContext(),
                "OwnServiceFragment_myServiceData");
        String userKey = LoginPreferences.getInstance(context).loadUserProfile().userKey;
        String userId = LoginPreferences.getInstance(context).loadUserProfile().userId;
        String serviceId = LoginPreferences.getInstance(context).loadUserProfile().userId;

        // ResourceUtils supplies the shared request parameters, and the user fields are appended
        // after them.
        ArrayList basicNameValuePairs = ResourceUtils.getCommonParams(context);
        basicNameValuePairs.add(new BasicNameValuePair("user_key", userKey));
        basicNameValuePairs.add(new BasicNameValuePair("user_id", userId));
        basicNameValuePairs.add(new BasicNameValuePair("service_id", serviceId));
        RequestParams params = new RequestParams();
        params.addBodyParameter(basicNameValuePairs);
        RequestState resStatus = RequestManager.getInstance().request(context,
                "http://app.service.example:8002/NSWBkjA/server/api/v2/user/getSubmitServiceVerify.shtml", params, callback);
        if (RequestState.NO_NET.equals(resStatus)) {
            loadingView.hide();
        }
    }

    /**
     * The position must be a valid index into services, or get throws IndexOutOfBoundsException
     * before any request is sent.
     */
    protected final void deleteService(int position) {
        loadingView.showLoading();
        OwnServiceDeleteCallback callback = new OwnServiceDeleteCallback(this,
                activity.getApplicationContext(), "OwnServiceFragment_deleteService");
        String userKey = LoginPreferences.getInstance(context).loadUserProfile().userKey;
        String userId = LoginPreferences.getInstance(context).loadUserProfile().userId;
        Service2 service = (Service2) services.get(position);
        // The service's id goes to the server under the name "demandId".
        String serviceNameId = service.id;

        ArrayList basicNameValuePairs = ResourceUtils.getCommonParams(context);
        basicNameValuePairs.add(new BasicNameValuePair("user_key", userKey));
        basicNameValuePairs.add(new BasicNameValuePair("user_id", userId));
        basicNameValuePairs.add(new BasicNameValuePair("demandId", serviceNameId));
        RequestParams params = new RequestParams();
        params.addBodyParameter(basicNameValuePairs);
        RequestState resStatus = RequestManager.getInstance().request(context,
                "http://app.service.example:8002/NSWBkjA/server/api/v2/user/deleteServiceVerify.shtml", params, callback);
        if (RequestState.NO_NET.equals(resStatus)) {
            loadingView.hide();
        }
    }

    public final int getServiceCount() {
        return services.size();
    }

    /**
     * Reloads with the spinner shown, exactly as on first display.
     */
    public final void refresh() {
        loadServices();
    }
}
