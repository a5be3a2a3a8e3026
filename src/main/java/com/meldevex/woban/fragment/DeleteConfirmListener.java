/*
 * Positive-button handler for the delete-service dialog. It asks the owning OwnServiceFragment to
 * delete the long-pressed row, then cancels the dialog.
 */
package com.meldevex.woban.fragment;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final OwnServiceLongClickListener listener;
    
    /**
     * Row index captured when the dialog opened, passed unchanged to deleteService.
     */
    private final int position;
    
    DeleteConfirmListener(OwnServiceLongClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.fragment.deleteService(position);
        dialog.cancel();
    }
}
