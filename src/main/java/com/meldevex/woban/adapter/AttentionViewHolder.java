package com.meldevex.woban.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.meldevex.woban.widget.RoundedImageView;

/**
 * 关注者适配器:缓存View
 */
final class AttentionViewHolder {
    /**
     * The Icon view.
     */
    RoundedImageView iconView;
    /**
     * The Name view.
     */
    TextView nameView;
    /**
     * The Evaluation view.
     */
    TextView evaluationView;
    /**
     * The Times view.
     */
    TextView timesView;
    /**
     * The Cancel button.
     */
    Button cancelButton;

    /**
     * Filled once per inflated row by MyAttentionAdapter.getView and then reused through the row's
     * tag.
     */
    AttentionViewHolder() {
        super();
    }
}
