/*
 * Hosts two swipeable pages, the user's messages and the system notices, and keeps the title bar's
 * two tabs in step with the ViewPager. onCreate builds both fragments, wraps them in
 * FragmentViewPagerAdapter and opens on the page named by the "toPageIndex" extra. onNewIntent
 * makes the same choice again when the activity is reused with a new intent. Tab clicks, page
 * swipes and the back button are each handled by a listener object that is given this activity.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.meldevex.woban.R;
import com.meldevex.woban.fragment.FragmentViewPagerAdapter;
import com.meldevex.woban.fragment.MyMessageFragment;
import com.meldevex.woban.fragment.MySystemNotifyFragment;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.widget.TitleView;

import java.util.ArrayList;

public class MyMessageActivity extends BaseActivity implements View.OnClickListener {
    TitleView titleView;
    ViewPager viewPager;

    private FragmentManager fragmentManager;
    private ArrayList fragments;
    private MessagePageChangeListener pageChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        // toPageIndex 1 opens the notices page; 0, a missing extra or any other value opens the
        // messages page.
        int pageIndex = 0;
        Intent intent = getIntent();
        if (intent != null) {
            pageIndex = intent.getIntExtra("toPageIndex", 0);
        }
        titleView = (TitleView) findViewById(R.id.mTitleView);
        viewPager = (ViewPager) findViewById(R.id.mViewPager);

        titleView.setTabs(ResourceUtils.getString(context, R.string.com_my_message),
                ResourceUtils.getString(context, R.string.com_system_notice),
                new MessageTabOneClickListener(MyMessageActivity.this), new MessageTabTwoClickListener(MyMessageActivity.this));
        titleView.setLeftButton(R.drawable.ic_com_back, new MessageBackClickListener(MyMessageActivity.this));

        // The order matters: index 0 is MyMessageFragment and index 1 is MySystemNotifyFragment,
        // matching the tab order set above and the toPageIndex values.
        fragments = new ArrayList();
        fragments.add(new MyMessageFragment());
        fragments.add(new MySystemNotifyFragment());

        fragmentManager = this.getSupportFragmentManager();
        // 设置适配器对象
        FragmentViewPagerAdapter fVPAdapter = new FragmentViewPagerAdapter(fragmentManager, viewPager, fragments);

        pageChangeListener = new MessagePageChangeListener(MyMessageActivity.this);
        viewPager.setAdapter(fVPAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        if (pageIndex == 1) {
            viewPager.setCurrentItem(1);
            titleView.setTabSelected(1);
        } else {
            titleView.setTabSelected(0);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Intent localIntent = intent;
        int pageIndex = 0;
        if (localIntent != null) {
            pageIndex = localIntent.getIntExtra("toPageIndex", 0);
        }
        if (pageIndex == 1) {
            viewPager.setCurrentItem(1);
            titleView.setTabSelected(1);
        } else {
            viewPager.setCurrentItem(0);
            titleView.setTabSelected(0);
        }
    }

    @Override
    public void onClick(View v) {
    }

}
