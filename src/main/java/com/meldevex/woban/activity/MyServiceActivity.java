/*
 * Shows a list of services that is handed over in the launching intent. The "data" extra supplies
 * the list, and "service_id" and the "isShowMyService" flag (default true) are passed with it to
 * MyServiceAdapter. Nothing is fetched from the network here.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.meldevex.woban.R;
import com.meldevex.woban.adapter.MyServiceAdapter;
import com.meldevex.woban.util.LogUtils;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.widget.TitleView;

import java.util.List;

/**
 * 我的服务界面: 用户 or 服务者
 */
public class MyServiceActivity extends BaseActivityWithoutFragment {
    private TitleView titleView;
    private ListView listView;
    private boolean showMyService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_service);
        if (getIntent() != null) {
            showMyService = getIntent().getBooleanExtra("isShowMyService", true);
        }
        titleView = (TitleView) findViewById(R.id.mTitleView);
        titleView.setTitle(ResourceUtils.getString(context, R.string.com_my_service));
        titleView.setLeftButton(R.drawable.ic_com_back, new ServiceBackClickListener(this));

        listView = (ListView) findViewById(R.id.mListView);
        Intent intent = getIntent();
        if (intent != null) {
            // The list arrives as a serializable extra and goes to the adapter as received. Its
            // toString is used to build the log text first.
            List list = (List) intent.getSerializableExtra("data");
            String logInfo = "我得服务数据" + list.toString();
            LogUtils.logIfEnabled();
            // The "service_id" extra is passed to the adapter as its demanderId argument.
            String demanderId = intent.getStringExtra("service_id");
            listView.setAdapter(new MyServiceAdapter(context, list, demanderId,showMyService));
        }
    }
}
