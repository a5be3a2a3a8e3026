/*
 * Records in contentInput whichever NewDemandActivity input last gained focus; losing focus
 * changes nothing. RecordControlClickListener reads contentInput to hide the keyboard.
 */
package com.meldevex.woban.activity;

import android.view.View;

import com.meldevex.woban.R;

final class EditFocusListener implements View.OnFocusChangeListener {

    final NewDemandActivity activity;

    EditFocusListener(NewDemandActivity demandactivity) {
        activity = demandactivity;
    }

    @Override
    public final void onFocusChange(View view, boolean flag) {
        if (view.getId() == R.id.etContent && flag) {
            activity.contentInput = activity.contentEditText;
        } else if (view.getId() == R.id.etFee && flag) {
            // Both etFee and llInputPrice map to feeEditText.
            activity.contentInput = activity.feeEditText;
        } else if (view.getId() == R.id.llInputPrice && flag) {
            activity.contentInput = activity.feeEditText;
        }
    }
}
