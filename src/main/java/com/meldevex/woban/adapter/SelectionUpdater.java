package com.meldevex.woban.adapter;

import com.meldevex.woban.model.ChatBean;

/**
 * The type Selection updater.
 */
final class SelectionUpdater implements Runnable {
    /**
     * The Adapter.
     */
    final ChatAdapter adapter;
    private final boolean selected;
    private final int position;

    /**
     * Instantiates a new Selection updater.
     *
     * @param adapter  the adapter
     * @param position the position, or -1 for all items
     * @param selected the selected state
     */
    SelectionUpdater(ChatAdapter adapter, int position, boolean selected) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.selected = selected;
    }

    /**
     * Run.
     */
    @Override
    public final void run() {
        // -1 applies the flag to every message; any other value must be a valid index into
        // messages.
        if (this.position == -1) {
            int index = 0;
            for (; index < this.adapter.messages.size(); ++index) {
                ((ChatBean) this.adapter.messages.get(index)).setPlaying(this.selected);
            }
        } else {
            ((ChatBean) this.adapter.messages.get(this.position)).setPlaying(this.selected);
        }

        // Notify after all flags are set so the list redraws once with the final state. On an
        // empty list nothing changes except this redraw.
        this.adapter.notifyDataSetChanged();
    }
}
