/*
 * Confirm button for a demand action. After the dialog is dismissed, a demand whose flag is "2" is
 * finished through finishDemand. Every other flag, including an empty one, reloads the demand
 * status instead.
 */
package com.meldevex.woban.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

final class ConfirmActionListener implements DialogInterface.OnClickListener {
    final DemandDetailActivity activity;

    ConfirmActionListener(final DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (!TextUtils.isEmpty(activity.demandInfo.getDemadnFlag()) && activity.demandInfo.getDemadnFlag().equals("2")) {
            activity.finishDemand(activity.demandId);
        } else {
            activity.loadDemandStatus(activity.demandId);
        }
    }
}
