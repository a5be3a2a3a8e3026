package com.meldevex.woban.adapter;

import com.meldevex.woban.widget.RoundedImageView;

/**
 * Holds the rounded image of a GridImageAdapter cell, stored as its tag.
 */
final class GridImageViewHolder {
	RoundedImageView image;
}
