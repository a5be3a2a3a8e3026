/*
 * Last welcome page: wires its login and register texts to their click listeners. A static helper
 * records the app's version code in shared preferences.
 */
package com.meldevex.woban.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;

/**
 * Welcome4页
 *
 */
public class WelcomeFragment4 extends BaseFragment {
    ImageView iconView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.fragment_welcome4, container, false);
        iconView = (ImageView)ret.findViewById(R.id.icon_page_anim);
        TextView loginView = (TextView)ret.findViewById(R.id.login);
        TextView registView = (TextView)ret.findViewById(R.id.regist);
        loginView.setOnClickListener(new WelcomeLoginClickListener(this));
        registView.setOnClickListener(new WelcomeRegisterClickListener(this));
        return ret;
    }

    //保存当前应用版本
    static void saveVersion(WelcomeFragment4 fragment) {
        // Mode 0 keeps the file private to the app; the version code is stored as a string in a
        // file and under a key both named "BAN_VERSION".
        SharedPreferences.Editor editor = fragment.activity.getSharedPreferences("BAN_VERSION", 0).edit();
        editor.putString("BAN_VERSION", String.valueOf(ResourceUtils.getVersionCode(fragment.context)));
        // commit writes synchronously before returning, so the value is on disk once this method
        // ends.
        editor.commit();
    }
}
