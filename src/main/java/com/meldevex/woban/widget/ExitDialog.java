/*
 * Dialog with cancel and confirm buttons, built from a layout inflated in onCreate. Cancel
 * dismisses the dialog. Confirm calls onDone on the Callback passed to the constructor, which is
 * kept in a package-visible field so the confirm listener can reach it.
 */
package com.meldevex.woban.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldevex.woban.R;
import com.meldevex.woban.input.Callback;

public final class ExitDialog extends Dialog {
	private Context context;
	/**
	 * Must be non-null by the time confirm is clicked, because the confirm handler calls it
	 * without a check.
	 */
	Callback listener;

	public ExitDialog(Context paramContext, Callback cb) {
		super(paramContext, R.style.MyDialog);
		this.context = paramContext;
		listener = cb;
	}

	@Override
	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		LinearLayout ll = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.dialog_exit, null);
		TextView canle_btnView = (TextView) ll.findViewById(R.id.canle_btn);
		TextView sure_btnView = (TextView) ll.findViewById(R.id.sure_btn);

		setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog

		canle_btnView.setOnClickListener(new CancelClickListener(this));
		sure_btnView.setOnClickListener(new SureClickListener(this));
		setContentView(ll);
	}
}
