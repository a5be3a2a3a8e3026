/*
 * Validates the price typed into the given EditText and passes it to
 * DemandDetailActivity.modifyPrice. Empty input, anything that is not all digits and a value of
 * zero each show their own toast and stop there.
 */
package com.meldevex.woban.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

import java.math.BigInteger;

final class PriceInputListener implements View.OnClickListener {
    private final EditText priceInput;
    final DemandDetailActivity activity;

    PriceInputListener(DemandDetailActivity activity, EditText text) {
        this.activity = activity;
        priceInput = text;
    }

    @Override
    public final void onClick(View v) {
        String priceValue = priceInput.getText().toString();
        if (priceValue != null && !priceValue.equals("")) {
            // Only plain digits pass, so "12.5", "-3" and " 7" are all rejected with the format
            // toast.
            if (!priceValue.matches("\\d+")) {
                ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context, R.string.CommonAddressActivity_Toast_price_format_error), Toast.LENGTH_SHORT);
            } else if (Float.valueOf(priceValue) <= 0.0F) {
                ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context, R.string.com_price_low_zero), Toast.LENGTH_SHORT);
            } else {
                String formattedPrice;
                if (priceValue.matches("\\d+")) {
                    // BigInteger drops leading zeros, so "0050" is sent as "50".
                    formattedPrice = new BigInteger(priceValue).toString();
                } else {
                    formattedPrice = priceValue;
                }
                DemandDetailActivity.modifyPrice(activity, formattedPrice);
            }
        } else {
            ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context, R.string.CommonAddressActivity_Toast_price_empty), Toast.LENGTH_SHORT);
        }
    }
}
