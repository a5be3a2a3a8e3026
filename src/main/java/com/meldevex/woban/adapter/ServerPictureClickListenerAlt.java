package com.meldevex.woban.adapter;

import android.content.Intent;
import android.view.View;

import com.meldevex.woban.activity.PictureShowActivity;
import com.meldevex.woban.model.ChatBean;
import com.meldevex.woban.util.ApiPreferences;

/**
 * The type Server picture click listener alt.
 */
final class ServerPictureClickListenerAlt implements View.OnClickListener {
    /**
     * The Adapter.
     */
    final ChatAdapter adapter;
    /**
     * Index into adapter.messages captured when the listener was bound; it must still be valid
     * when the click arrives.
     */
    private final int position;

    /**
     * Instantiates a new Server picture click listener alt.
     *
     * @param adapter  the adapter
     * @param position the position
     */
    ServerPictureClickListenerAlt(ChatAdapter adapter, int position) {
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
        // Stored on the shared adapter, so this click replaces the intent any earlier click left
        // there.
        this.adapter.intent = new Intent(this.adapter.context, PictureShowActivity.class);
        // Preferences are initialised before loadApiEndpoints is read. The image server base and
        // the message content are concatenated as-is, e.g. base + "x.jpg", with no separator
        // added.
        ApiPreferences.getInstance(this.adapter.context);
        this.adapter.intent.putExtra("serverUrl", new StringBuilder(String.valueOf(ApiPreferences
                .loadApiEndpoints().filedownurl)).append(((ChatBean) this.adapter.messages.get(this.position)).getContent()).toString());
        this.adapter.context.startActivity(this.adapter.intent);
    }
}
