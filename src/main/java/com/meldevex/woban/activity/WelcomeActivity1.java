/*
 * Intro pager of three or four welcome fragments: WelcomeFragment1 to 3 always, plus
 * WelcomeFragment4 unless the "funtion_page" extra is "0". The list, the pager and the support
 * fragment manager go to FragmentViewPagerAdapter. WelcomePageChangeListener gets the activity,
 * whose public functionPage it can read.
 */
package com.meldevex.woban.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.meldevex.woban.R;
import com.meldevex.woban.fragment.FragmentViewPagerAdapter;
import com.meldevex.woban.fragment.WelcomeFragment1;
import com.meldevex.woban.fragment.WelcomeFragment2;
import com.meldevex.woban.fragment.WelcomeFragment3;
import com.meldevex.woban.fragment.WelcomeFragment4;

import java.util.ArrayList;

/***
 * 欢迎页面，
 * */
public class WelcomeActivity1 extends BaseActivity {

    /**
     * 页面标记，为 "0" 时不显示第四页
     * */
    public String functionPage;
    ArrayList fragments;
    private WelcomePageChangeListener pageListener;
    private FragmentManager fragmentManager;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_page);
        // The launching intent must carry extras, since getExtras() returning null would make this
        // line throw.
        functionPage = getIntent().getExtras().getString("funtion_page");

        viewPager = (ViewPager) findViewById(R.id.mViewPager);
        fragments = new ArrayList();
        fragments.add(new WelcomeFragment1());
        fragments.add(new WelcomeFragment2());
        fragments.add(new WelcomeFragment3());
        // Only the exact string "0" drops the fourth page; null or any other value, such as "1",
        // keeps four.
        if (!"0".equals(functionPage)) {
            fragments.add(new WelcomeFragment4());
        }
        fragmentManager = getSupportFragmentManager();
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(
                fragmentManager, viewPager, fragments);
        pageListener = new WelcomePageChangeListener(this);

        // Setting custom Adapter on ViewPager
        viewPager.setAdapter(adapter);
        // setting pagechangelistner on viewpager
        viewPager.setOnPageChangeListener(pageListener);
    }
}
