/*
 * Caches the five child views of a nearby-service row for reuse by NearbyServiceAdapter.
 */
package com.meldevex.woban.adapter;

import android.widget.TextView;

import com.meldevex.woban.widget.RoundedImageView;

final class NearbyServiceHolder {

    TextView name;
    TextView evaluation;
    TextView serverTimes;
    TextView location;
    RoundedImageView icon;
}
