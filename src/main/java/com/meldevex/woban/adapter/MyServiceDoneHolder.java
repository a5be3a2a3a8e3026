/*
 * Caches the child views of a completed-service row, including the add layout and the label
 * container, so MyServiceDoneAdapter can rebind recycled rows without new lookups.
 */
package com.meldevex.woban.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldevex.woban.widget.RoundedImageView;

final class MyServiceDoneHolder {

    TextView content;
    TextView status;
    TextView date;
    TextView fee;
    RoundedImageView icon;
    RelativeLayout addLayout;
    LinearLayout wxLabel;
}
