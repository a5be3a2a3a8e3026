/*
 * Caches a setting row's image and name views, plus the adapter that created it, for reuse when
 * the row is recycled.
 */
package com.meldevex.woban.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MySettingViewHolder {

	final MySettingAdapter adapter;

	ImageView imageView;

	TextView nameView;

	MySettingViewHolder(MySettingAdapter adapter) {
		this.adapter = adapter;
	}
}
