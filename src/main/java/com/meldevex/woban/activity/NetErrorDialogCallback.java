/*
 * Callback for NetErrorDialogActivity whose onDone is empty, so completion has no effect here.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.input.Callback;

final class NetErrorDialogCallback implements Callback {
    final NetErrorDialogActivity activity;

    NetErrorDialogCallback(NetErrorDialogActivity neterrordialogactivity) {
        activity = neterrordialogactivity;
    }

    @Override
    public final void onDone() {
    }
}
