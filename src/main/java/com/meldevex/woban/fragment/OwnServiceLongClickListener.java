/*
 * Long-press handler for the user's own service list. Only services with status "1" or "3" get a
 * delete confirmation dialog wired to DeleteConfirmListener and CancelDialogListener; other
 * statuses do nothing.
 */
package com.meldevex.woban.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.meldevex.woban.R;

final class OwnServiceLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final OwnServiceFragment fragment;
	
    OwnServiceLongClickListener(OwnServiceFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if ("1".equals(fragment.services.get(position).status) || "3".equals(fragment.services.get(position).status)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
            // setCancelable(false) keeps back presses and outside touches from dismissing the
            // dialog, so one of the two buttons must be used.
            builder.setMessage(fragment.getString(R.string.com_delete_service))
                    .setCancelable(false)
                    .setPositiveButton(fragment.getString(R.string.com_sure), new DeleteConfirmListener(this, position))
                    .setNegativeButton(fragment.getString(R.string.com_cancel), new CancelDialogListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }
        // Returns false whether or not a dialog opened, so the long press is never reported as
        // consumed.
        return false;
    }
}
