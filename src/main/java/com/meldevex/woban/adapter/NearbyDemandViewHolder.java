/*
 * Caches a nearby demand row's views, including the add layout under the last row and the wx label
 * layout, so recycled rows are rebound without repeated lookups.
 */
package com.meldevex.woban.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldevex.woban.widget.RoundedImageView;

final class NearbyDemandViewHolder {

	TextView fee;

	TextView date;

	RoundedImageView icon;

	TextView content;

	TextView distance;

	Button getButton;

	RelativeLayout addLayout;

	LinearLayout wxLayout; // 是否为微信标签

}
