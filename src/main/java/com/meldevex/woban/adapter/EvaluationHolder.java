/*
 * Caches the four child views of an evaluation row so EvaluationAdapter can rebind recycled rows.
 */
package com.meldevex.woban.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

final class EvaluationHolder {

    TextView userName;
    TextView date;
    TextView content;
    RatingBar rating;
}
