/*
 * Applies the server reply to a price change on the UI thread. It hides the loading view and the
 * edit-price dialog. On run number "1" it shows the new price and stores it in demandInfo;
 * otherwise it shows a failure toast.
 */
package com.meldevex.woban.activity;

import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

final class PriceUpdateResultTask implements Runnable {
	final PriceUpdateCallback outer;
	private final String price;

	PriceUpdateResultTask(PriceUpdateCallback outer, String price) {
		this.outer = outer;
		this.price = price;
	}

	@Override
	public final void run() {
		outer.activity.loadingView.hide();
		outer.activity.editPriceDialog.dismiss();

		QueryResult queryResult = QueryResult.parse(outer.activity.stringArg);
		if (queryResult.runNumber.equals("1")) {
			ToastUtils.showToast(outer.activity.context, ResourceUtils.getString(outer.activity.context, R.string.CommonAddressActivity_Toast_update_price_success), Toast.LENGTH_SHORT);
			// The fee text becomes the raw price followed by the com_yuan string, for example "50"
			// then that string. This differs from the load path, which formats the price through
			// formatPrice.
			outer.activity.feeText.setText(new StringBuilder(String.valueOf(price)).append(ResourceUtils.getString(outer.activity.context, R.string.com_yuan)).toString());
			outer.activity.demandInfo.setPrice(price);
		} else {
			ToastUtils.showToast(outer.activity.context, ResourceUtils.getString(outer.activity.context, R.string.com_operation_fail), Toast.LENGTH_SHORT);
		}
	}

}
