/*
 * Holds the views of one demand row so they are looked up once and reused when the row is
 * recycled.
 */
package com.meldevex.woban.adapter;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class DemandViewHolder {

	TextView contentView;

	TextView timeView;

	TextView statusView;

	RelativeLayout addLayout;

	Button issueAgainButton;

}
