/*
 * Caches one service row's price, name, select button and picture views for reuse when the row is
 * recycled.
 */
package com.meldevex.woban.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class MyServiceViewHolder {

	TextView fee;
	TextView content;
	Button select;
	ImageView picture;

}
