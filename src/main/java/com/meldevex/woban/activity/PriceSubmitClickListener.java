/*
 * Checks the price typed into the edit dialog in a fixed order: empty, digits only, above zero. It
 * then strips leading zeros and hands the digits to modifyPrice. Each failed check shows its own
 * toast and stops, so no request is made.
 */
package com.meldevex.woban.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

final class PriceSubmitClickListener implements View.OnClickListener {
    private final EditText priceInput;
    final DemandDetailActivity activity;

    PriceSubmitClickListener(DemandDetailActivity demandDetailActivity, EditText editText) {
        this.activity = demandDetailActivity;
        this.priceInput = editText;
    }

    public final void onClick(View view) {
        String editable = this.priceInput.getText().toString();
        if (editable == null || editable.equals("")) {
            ToastUtils.showToast(this.activity.context, ResourceUtils.getString(this.activity.context, R.string.CommonAddressActivity_Toast_price_empty), Toast.LENGTH_SHORT);
        } else if (!editable.matches("\\d+")) {
            ToastUtils.showToast(this.activity.context, ResourceUtils.getString(this.activity.context, R.string.CommonAddressActivity_Toast_price_format_error), Toast.LENGTH_SHORT);
        } else if (Float.valueOf(editable).floatValue() <= 0.0f) {
            ToastUtils.showToast(this.activity.context, ResourceUtils.getString(this.activity.context, R.string.com_price_low_zero), Toast.LENGTH_SHORT);
        } else {
            // Strips leading zeros, e.g. "007" becomes "7"
            if (editable.matches("\\d+")) {
                editable = editable.replaceFirst("^0+", "");
            }
            // modifyPrice receives the normalized digits, e.g. "0050" arrives as "50".
            DemandDetailActivity.modifyPrice(this.activity, editable);
        }
    }
}
