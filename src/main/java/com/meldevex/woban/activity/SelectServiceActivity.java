/*
 * Lets the user choose service types for an ApplyFreeMan application and submit them. onCreate
 * takes the application from the "freeBean" extra when "isfrom" is "0", and otherwise starts an
 * empty one. It then calls submitOrder, which requests the user's info through
 * ServerApi.getUserInfo, with ServiceListCallback handling the reply. submitServer reads the
 * DemandTypeSelection entries in serviceItems, joins the ids and names of the selected ones into
 * the order, and sends everything through ServerApi.submitFreeManServices with ApplyFreeCallback.
 * In both requests only the no-network result is handled in place.
 */
package com.meldevex.woban.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.model.ApplyFreeMan;
import com.meldevex.woban.model.DemandTypeSelection;
import com.meldevex.woban.adapter.SelectServiceAdapter;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.util.LogUtils;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ServerApi;
import com.meldevex.woban.util.ToastUtils;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.TitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SelectServiceActivity extends BaseActivityWithoutFragment {

    private TitleView titleView;//标题
    PullToRefreshListView listView;
    LoadingView loadingView;
    List serviceItems;
    ApplyFreeMan order;
    private Button submitButton;
    List tempList;
    private String fromSource;
    List selectedServices;
    List demandTypes;
    DemandTypeSelection selection;
    SelectServiceAdapter adapter;
    View.OnClickListener clickListener = new ServiceButtonClickListener(this);

    /************************* Lifecycle *************************/


    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_select_service);
        // A missing "isfrom" extra is treated as "1", so a new empty order is used.
        if (getIntent().hasExtra("isfrom")) {
            this.fromSource = getIntent().getStringExtra("isfrom");
        } else {
            this.fromSource = "1";
        }
        if (this.fromSource.equals("0")) {
            // When isfrom is "0" the "freeBean" extra must be present, because order.toString() is
            // called right after.
            this.order = ((ApplyFreeMan) getIntent().getSerializableExtra("freeBean"));
        } else {
            this.order = new ApplyFreeMan();

        }
        String str6 = "freeMan:" + this.order.toString();

        this.titleView = ((TitleView) findViewById(R.id.mTitleView));
        this.listView = ((PullToRefreshListView) findViewById(R.id.pull_refresh_list));
        this.submitButton = ((Button) findViewById(R.id.mButton));
        this.loadingView = ((LoadingView) findViewById(R.id.mLoadingView));

        this.titleView.setTitle(getString(R.string.com_select_service));
        this.titleView.setLeftButton(R.drawable.ic_com_back,new FinishSelectListener(this));
        // DISABLED turns off pull-to-refresh in both directions, so the list never reloads by
        // pulling.
        this.listView.setMode(PullToRefreshBase.Mode.DISABLED);

        this.submitButton.setOnClickListener(new ReloadServiceListener(this));

        submitOrder();
    }

    final void submitOrder() {
        this.loadingView.showLoading();
        // The callback gets the application context and a tag naming this screen and method.
        ServiceListCallback serviceListCallback = new ServiceListCallback(this, this.activityInstance.getApplicationContext(), "SelectServiceActivity_initData");
        LoginPreferences.getInstance(this.context);
        String userKey = LoginPreferences.loadUserProfile().userKey;
        LoginPreferences.getInstance(this.context);
        RequestState resStatus = ServerApi.getUserInfo(this.context, userKey, LoginPreferences.loadUserProfile().userId, serviceListCallback);
        // Without network the error view is shown with clickListener as its action, so tapping it
        // goes to ServiceButtonClickListener.
        if (RequestState.NO_NET.equals(resStatus)) {
            this.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(this.context, R.string.com_error_info_net_again), this.clickListener);
        }
    }

    // Sends the checked service types together with the application data
    final void submitServer() {
        // A new list on each call stops selections from earlier submits from piling up.
        this.selectedServices = new ArrayList<>();
        for (int i = 0; i < this.serviceItems.size(); i++) {
            if (((DemandTypeSelection) this.serviceItems.get(i)).selected) {
                this.selectedServices.add((DemandTypeSelection) this.serviceItems.get(i));
            }
        }
        for (int i = 0; i < this.selectedServices.size(); i++) {
            ((DemandTypeSelection) this.selectedServices.get(i)).demandType.getDemandTypeId();
        }
        if (this.selectedServices.size() > 0) {
            String names = "";
            String ids = "";
            // Every id and name except the last gets a trailing comma; selections with ids 3 and 7
            // and names A and B give "3,7" and "A,B".
            for (int i = 0; i < this.selectedServices.size(); i++) {
                DemandTypeSelection selection = (DemandTypeSelection) this.selectedServices.get(i);
                if (i == this.selectedServices.size() - 1) {
                    ids = ids + selection.demandType.getDemandTypeId();
                    names = names + selection.demandType.getDemandName();
                } else {
                    ids = ids + selection.demandType.getDemandTypeId() + ",";
                    names = names + selection.demandType.getDemandName() + ",";
                }
            }
            this.order.setDemandTypeId(ids);
            this.order.setDemandTypeName(names);
            // Head image, remark and diploma are all set to empty before sending, so the imagePath
            // read below is empty.
            this.order.setHeadImg("");
            this.order.setRemark("");
            this.order.setDiploma("");
            String submitParam = "提交参数" + this.order.toString();
            LogUtils.reset();
            this.loadingView.showLoading();
            ApplyFreeCallback submitCallback = new ApplyFreeCallback(this, this.activityInstance.getApplicationContext(), "SelectServiceActivity_submitServer");
            String param = "参数:" + this.order.toString();
            LoginPreferences.getInstance(this.context);
            String userKey = LoginPreferences.loadUserProfile().userKey;
            LoginPreferences.getInstance(this.context);
            String userId = LoginPreferences.loadUserProfile().userId;
            String userName = this.order.getUserNickName();
            String phone = this.order.getPhone();
            String sex = this.order.getSex();
            String age = this.order.getAge();
            String city = this.order.getCity();
            String address = this.order.getAddress();
            String introduction = this.order.getIntroduction();
            String serviceNames = this.order.getDemandTypeName();
            String serviceIds = this.order.getDemandTypeId();
            String certificate = this.order.getDiploma();
            String imagePath = this.order.getHeadImg();
            ApiPreferences.getInstance(this.context);
            // Removing the filedownurl prefix would leave only the relative part of an image path;
            // an empty path stays empty.
            RequestState resStatus = ServerApi.submitFreeManServices(this.context, userKey, userId, userName, phone, sex, age, city,
                    address, introduction, serviceNames, serviceIds, certificate,
                    imagePath.replace(ApiPreferences.loadApiEndpoints().filedownurl, ""), this.order.getRemark(), this.order.getState(), submitCallback);
            // Only NO_NET is handled here, with a toast and hiding the overlay; other outcomes are
            // left to ApplyFreeCallback.
            if (RequestState.NO_NET.equals(resStatus)) {
                ToastUtils.showShortToast(this.activityInstance, ResourceUtils.getString(this.context, R.string.com_error_info_net_error));
                this.loadingView.hide();
            }
            return;
        }
        // Reached only when nothing is selected, since the branch above always returns.
        ToastUtils.showToast(this.context, ResourceUtils.getString(this.context, R.string.MySettingActivity_service_at_least_one), Toast.LENGTH_SHORT);
    }
}
