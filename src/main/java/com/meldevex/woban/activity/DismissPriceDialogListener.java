/*
 * On click, closes the activity's editPriceDialog without reading any input or sending a request.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class DismissPriceDialogListener implements View.OnClickListener {
    final DemandDetailActivity activity;

    DismissPriceDialogListener(DemandDetailActivity demandDetailActivity) {
        this.activity = demandDetailActivity;
    }

    public final void onClick(View view) {
        this.activity.editPriceDialog.dismiss();
    }
}
