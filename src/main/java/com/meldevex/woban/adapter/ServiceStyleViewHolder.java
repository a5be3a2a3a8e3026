/*
 * Caches the views of one comment row, so ServiceStyleAdapter can rebind recycled rows without
 * repeated lookups.
 */
package com.meldevex.woban.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

import com.meldevex.woban.widget.ExpandGridView;

final class ServiceStyleViewHolder {
	TextView nameText;
	TextView contentText;
	TextView typeText;
	TextView priceText;
	RatingBar ratingBar;
	TextView evaluationText;
	TextView dateText;
	ExpandGridView imageGrid;
}
