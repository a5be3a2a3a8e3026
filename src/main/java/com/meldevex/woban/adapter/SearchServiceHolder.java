/*
 * Caches the child views of a search-result row, including its select button, for reuse by
 * SearchServiceAdapter.
 */
package com.meldevex.woban.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.meldevex.woban.widget.RoundedImageView;

final class SearchServiceHolder {

    TextView name;
    TextView evaluation;
    TextView serverTimes;
    Button selectButton;
    RoundedImageView icon;
}
