/*
 * Caches one undone-demand row's views, including the add layout shown under the last row, so
 * recycled rows skip lookups; it also keeps the adapter that created it.
 */
package com.meldevex.woban.adapter;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class MyDemandUndoneViewHolder {

	final MyDemandUndoneAdapter adapter;

	TextView content;

	TextView time;

	TextView status;

	RelativeLayout addLayout;

	Button cancelButton;

	RelativeLayout demandNumLayout;

	TextView demandNumText;

	TextView confirmButton;

	MyDemandUndoneViewHolder(MyDemandUndoneAdapter adapter) {
		this.adapter = adapter;
	}
}
