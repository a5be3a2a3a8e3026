/*
 * Builds the personal-center settings screen, where five text rows and a toggle button share one
 * CenterSetItemClickListener that is given this activity. checkUpdate shows the loading view and
 * calls ServerApi.checkVersion with a CheckVersionCallback. Only the no-network result is handled
 * here, by hiding the loader and showing a short toast.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ServerApi;
import com.meldevex.woban.util.ToastUtils;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.TitleView;

/**
 * 设置，个人中心。
 */
public class MyCenterSetActivity extends BaseActivityWithoutFragment {
    private TitleView titleView;
    /**
     * 修改密码
     */
    private TextView changePasswordView;
    /**
     * 关于
     */
    private TextView aboutMiView;
    /**
     * 开关按钮
     */
    Button switchButton;
    /**
     * 开关状态
     */
    Boolean enabled = true;
    private TextView functionView;
    /**
     * 意见反馈
     */
    private TextView feedBackView;
    /**
     * 检查更新
     */
    private TextView checkVersionView;
    LoadingView loadingView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_center_set);

        titleView = (TitleView) findViewById(R.id.mTitleView);

        loadingView = (LoadingView) findViewById(R.id.mLoadingView);
        titleView.setTitle(ResourceUtils.getString(context, R.string.MyCenterSetActivity_mTitleView_Title));
        titleView.setLeftButton(R.drawable.ic_com_back, new CenterSetBackListener(MyCenterSetActivity.this));

        changePasswordView = (TextView) findViewById(R.id.change_password);
        aboutMiView = (TextView) findViewById(R.id.about_mi);
        switchButton = (Button) findViewById(R.id.button_switch);
        functionView = (TextView) findViewById(R.id.funtion);
        feedBackView = (TextView) findViewById(R.id.feed_back);
        checkVersionView = (TextView) findViewById(R.id.check_version);

        // One listener instance handles all six views, so it has to tell them apart by the view it
        // receives.
        checkVersionView.setOnClickListener(clickListener);
        functionView.setOnClickListener(clickListener);
        feedBackView.setOnClickListener(clickListener);
        switchButton.setOnClickListener(clickListener);
        aboutMiView.setOnClickListener(clickListener);
        changePasswordView.setOnClickListener(clickListener);

    }

    /**
     * 检查更新
     */
    void checkUpdate(Context context) {
        loadingView.showLoading();
        RequestState resStatus = ServerApi.checkVersion(context,
                new CheckVersionCallback(this, activityInstance.getApplicationContext(), "FirstPageActivity_checkUpdate"));
        if (RequestState.NO_NET.equals(resStatus)) {
            loadingView.hide();
            ToastUtils.showToast(this.context, ResourceUtils.getString(this.context, R.string.com_error_net_unenable), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Because this is a field initializer, clickListener is set during construction, before
     * onCreate attaches it to the views.
     */
    View.OnClickListener clickListener = new CenterSetItemClickListener(this);

}
