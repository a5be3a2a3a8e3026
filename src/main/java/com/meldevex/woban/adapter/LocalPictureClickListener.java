package com.meldevex.woban.adapter;

import android.content.Intent;
import android.view.View;

import com.meldevex.woban.activity.PictureShowActivity;

/**
 * The type Local picture click listener.
 */
final class LocalPictureClickListener implements View.OnClickListener {
    /**
     * The Adapter.
     */
    final ChatAdapter adapter;
    private final int position;

    /**
     * Instantiates a new Local picture click listener.
     *
     * @param adapter  the adapter
     * @param position the position
     */
    LocalPictureClickListener(ChatAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * On click.
     *
     * @param view the view
     */
    @Override
    public final void onClick(View view) {
        this.adapter.intent = new Intent(this.adapter.context, PictureShowActivity.class);
        // localPath is read from the adapter at click time, so every row opens whatever path the
        // adapter holds then, not a per-row value.
        this.adapter.intent.putExtra("localUrl", this.adapter.localPath);
        this.adapter.context.startActivity(this.adapter.intent);
    }
}
