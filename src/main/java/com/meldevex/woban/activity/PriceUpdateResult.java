/*
 * Runs on the UI thread after PriceUpdateCallback2 finishes, first hiding the loading view and
 * closing the price dialog in every case. It then parses activity.stringArg. A run_number of "1"
 * toasts success, shows the new price in feeText and stores it in demandInfo. Any other value
 * toasts the generic failure and keeps the old price.
 */
package com.meldevex.woban.activity;

import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

final class PriceUpdateResult implements Runnable {
    final PriceUpdateCallback2 task;
    private final String price;

    PriceUpdateResult(PriceUpdateCallback2 task, String price) {
        this.task = task;
        this.price = price;
    }

    @Override
    public final void run() {
        task.activity.loadingView.hide();
        task.activity.editPriceDialog.dismiss();
        // 取结果标识
        String runNumber = QueryResult.parse(task.activity.stringArg).runNumber;

        // 更新成功
        if (runNumber.equals("1")) {
            ToastUtils.showToast(task.activity.context, ResourceUtils.getString(task.activity.context, R.string.CommonAddressActivity_Toast_update_price_success), Toast.LENGTH_SHORT);
            // For example, a price of "50" is shown as "50" followed by the com_yuan string.
            task.activity.feeText.setText(new StringBuilder(String.valueOf(price)).append(ResourceUtils.getString(task.activity.context, R.string.com_yuan)).toString());
            task.activity.demandInfo.setPrice(price);
            // 更新失败
        } else {
            ToastUtils.showToast(task.activity.context, ResourceUtils.getString(task.activity.context, R.string.com_operation_fail), Toast.LENGTH_SHORT);
        }
    }
}
