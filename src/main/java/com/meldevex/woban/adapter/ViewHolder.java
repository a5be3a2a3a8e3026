package com.meldevex.woban.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The type View holder.
 */
final class ViewHolder {
    /**
     * The Avatar view.
     */
    ImageView avatarView;
    /**
     * The Title view.
     */
    TextView titleView;
    /**
     * The Progress bar.
     */
    ProgressBar progressBar;
    /**
     * The Subtitle view.
     */
    TextView subtitleView;
    /**
     * The Duration view.
     */
    TextView durationView;
    /**
     * The Status view.
     */
    TextView statusView;
    /**
     * The Loading animation.
     */
    AnimationDrawable loadingAnimation;
    /**
     * The Left layout.
     */
    RelativeLayout leftLayout;
    /**
     * The Left icon.
     */
    ImageView leftIcon;
    /**
     * The Right layout.
     */
    RelativeLayout rightLayout;
    /**
     * The Right icon.
     */
    ImageView rightIcon;
    /**
     * The Adapter.
     */
    final ChatAdapter adapter;

    /**
     * Only reachable through the two-argument constructor; the adapter reference is fixed for the
     * holder's lifetime.
     */
    private ViewHolder(ChatAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    /**
     * Instantiates a new View holder.
     *
     * @param adapter the adapter
     * @param marker  unused overload marker
     */
    ViewHolder(ChatAdapter adapter, byte marker) {
        // The byte value is ignored, so every marker yields the same holder. The view fields start
        // null and are filled in by the adapter.
        this(adapter);
    }
}
