/*
 * Shows the user's unfinished demands in a list, one inflated row per Demand, with content,
 * relative accept time and status. The demand's freeze and status codes decide which of the
 * cancel, confirm and count views are shown. Rows are recycled through a MyDemandUndoneViewHolder
 * stored as the view's tag. Every cancel button shares one MyDemandUndoneClickListener, carries
 * its row position as a tag and hands that position back to the owning fragment; only the last row
 * shows the add layout.
 */
package com.meldevex.woban.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldevex.woban.R;
import com.meldevex.woban.fragment.MyDemandUndoneFragment;
import com.meldevex.woban.model.Demand;
import com.meldevex.woban.util.Num2StringUtil;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.StatusFormatter;

import java.util.ArrayList;
import java.util.List;

public final class MyDemandUndoneAdapter extends BaseAdapter {

	private final String tag = "MyDemandUndoneAdapter";

	/**
	 * May be null; getCount replaces null with an empty list, so later calls see a list.
	 */
	private List demands;

	/**
	 * Package-visible so the click listener can reach cancelDemand.
	 */
	MyDemandUndoneFragment fragment;

	private Context context;

	/**
	 * Points at the holder of the row currently being bound and is reassigned on every getView
	 * call.
	 */
	private MyDemandUndoneViewHolder holder;

	/**
	 * One listener serves all rows; it tells rows apart by the button's tag, not by instance.
	 */
	private View.OnClickListener cancelListener = new MyDemandUndoneClickListener(
			this);

	public MyDemandUndoneAdapter(Context context, List demands,
			MyDemandUndoneFragment fragement) {
		this.demands = demands;
		this.context = context;
		this.fragment = fragement;
	}

	public final void setItems(List demands) {
		this.demands = demands;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// Replacing null here keeps this call from throwing and gives getItem and getView a list
		// to index afterward.
		if (demands == null) {
			demands = new ArrayList();
		}
		return demands.size();
	}

	@Override
	public final Object getItem(int position) {
		return demands.get(position);
	}

	@Override
	public final long getItemId(int id) {
		return id;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		// A null view means there is no row to recycle, so the layout is inflated and its children
		// looked up once; otherwise the holder saved in the tag is reused.
		if (view == null) {
			view = View.inflate(context, R.layout.item_my_demand_undone_child,
					null);
			holder = new MyDemandUndoneViewHolder(this);
			holder.content = (TextView) view.findViewById(R.id.tvContent);
			holder.time = (TextView) view.findViewById(R.id.tvTime);
			holder.status = (TextView) view.findViewById(R.id.tvStatus);

			holder.cancelButton = (Button) view.findViewById(R.id.btnCancel);
			holder.addLayout = (RelativeLayout) view.findViewById(R.id.llAdd);

			holder.demandNumLayout = (RelativeLayout) view
					.findViewById(R.id.rlGetDemandNum);
			holder.demandNumText = (TextView) view
					.findViewById(R.id.tvGetDemandNum);
			holder.confirmButton = (TextView) view.findViewById(R.id.btnConfirm);
			view.setTag(holder);
		} else {
			holder = (MyDemandUndoneViewHolder) view.getTag();
		}
		// The add layout shows only under the last row: with 5 demands, position 4 shows it and
		// positions 0 to 3 hide it. Both branches set visibility because a recycled row keeps
		// whatever it had before.
		if (demands.size() - 1 == position) {
			holder.addLayout.setVisibility(View.VISIBLE);

		} else {
			holder.addLayout.setVisibility(View.GONE);
		}
		final Demand demand = (Demand) demands.get(position);
		if (!TextUtils.isEmpty(demand.demandContent)) {
			holder.content.setText(demand.demandContent);
		} else {
			// Clears text left from a recycled row when the content is null or empty.
			holder.content.setText("");
		}

		holder.time.setText(Num2StringUtil.formatRelativeTime(context,
				demand.acceptTime));

		String freeze = demand.freeze;
		// Freeze values 1, 2 or 3 override the status: the row shows the freezing text and hides
		// all three action views, whatever demandStatus holds. For example, freeze "2" with status
		// "0" shows no cancel button.
		if (!TextUtils.isEmpty(freeze)
				&& (freeze.equals("1") || freeze.equals("2") || freeze.equals("3"))) {
			holder.status.setText(ResourceUtils.getString(context,
					R.string.com_freezing));

			holder.demandNumLayout.setVisibility(View.GONE);

			holder.confirmButton.setVisibility(View.GONE);

			holder.cancelButton.setVisibility(View.GONE);

		} else {
			// When not frozen, the status text comes from StatusFormatter, and demandStatus must
			// be non-null because equals is called on it directly.
			holder.status.setText(StatusFormatter.format(context,
					demand.demandStatus));
			// Status 0 or 1 shows cancel and hides confirm.
			if (demand.demandStatus.equals("0")
					|| demand.demandStatus.equals("1")) {
				holder.confirmButton.setVisibility(View.GONE);

				holder.cancelButton.setVisibility(View.VISIBLE);
				holder.cancelButton.setOnClickListener(cancelListener);
				// The position is boxed as an Integer, which the listener checks for before
				// reading it.
				holder.cancelButton.setTag(position);

			} else if (demand.demandStatus.equals("4")) {
				// Status 4 shows confirm, and cancel becomes INVISIBLE, keeping its space, unlike
				// the GONE used for frozen rows.
				holder.confirmButton.setVisibility(View.VISIBLE);

				holder.demandNumLayout.setVisibility(View.GONE);

				holder.cancelButton.setVisibility(View.INVISIBLE);

			} else {
				// Any other status hides confirm and the count layout and leaves cancel invisible
				// but still taking its space.
				holder.confirmButton.setVisibility(View.GONE);

				holder.demandNumLayout.setVisibility(View.GONE);

				holder.cancelButton.setVisibility(View.INVISIBLE);
			}
		}

		return view;
	}
}
