/*
 * Binds rows the same way as the fragment version but belongs to MyDemandUndoneForChatActivity and
 * has no add layout under the last row. Each Demand fills its content, relative accept time and
 * status. Freeze codes 1 to 3 hide all action views; otherwise demandStatus shows cancel for 0 or
 * 1, confirm for 4, and neither for anything else. Cancel taps go through one shared
 * MyDemandUndoneForChatClickListener to the activity, carrying the row position.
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
import com.meldevex.woban.activity.MyDemandUndoneForChatActivity;
import com.meldevex.woban.model.Demand;
import com.meldevex.woban.util.Num2StringUtil;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.StatusFormatter;

import java.util.ArrayList;
import java.util.List;

public final class MyDemandUndoneForChatAdapter extends BaseAdapter {

	/**
	 * May start null; getCount swaps in an empty list.
	 */
	private List demands;

	/**
	 * Package-visible so the click listener can call cancelDemand on it.
	 */
	MyDemandUndoneForChatActivity activity;

	private Context context;

	/**
	 * Reassigned on each getView call, so it refers to whichever row is being bound.
	 */
	private MyDemandUndoneForChatViewHolder holder;

	/**
	 * Shared by every row, which is why the position travels in the button's tag.
	 */
	private View.OnClickListener cancelListener = new MyDemandUndoneForChatClickListener(this);

	public MyDemandUndoneForChatAdapter(Context context, List demands,
			MyDemandUndoneForChatActivity activity) {
		this.demands = demands;
		this.context = context;
		this.activity = activity;
	}

	/**
	 * Replaces the list and redraws; null is accepted because getCount later turns it into an
	 * empty list.
	 */
	public final void setList(List demands) {
		this.demands = demands;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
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
		// Only a fresh row is inflated and searched for its children; a recycled row brings its
		// holder in the tag.
		if (view == null) {
			view = View.inflate(context, R.layout.item_my_demand_undone_child,
					null);
			holder = new MyDemandUndoneForChatViewHolder(this);
			holder.content = (TextView) view.findViewById(R.id.tvContent);
			holder.time = (TextView) view.findViewById(R.id.tvTime);
			holder.status = (TextView) view.findViewById(R.id.tvStatus);

			holder.cancelButton = (Button) view.findViewById(R.id.btnCancel);

			holder.demandNumLayout = (RelativeLayout) view
					.findViewById(R.id.rlGetDemandNum);
			holder.demandNumText = (TextView) view
					.findViewById(R.id.tvGetDemandNum);
			holder.confirmButton = (TextView) view.findViewById(R.id.btnConfirm);
			view.setTag(holder);
		} else {
			holder = (MyDemandUndoneForChatViewHolder) view.getTag();
		}
		final Demand demand = (Demand) demands.get(position);
		if (!TextUtils.isEmpty(demand.demandContent)) {
			holder.content.setText(demand.demandContent);
		} else {
			// Setting empty text clears what a recycled row showed before.
			holder.content.setText("");
		}

		holder.time.setText(Num2StringUtil.formatRelativeTime(context,
				demand.acceptTime));
		String freeze = demand.freeze;
		// Freeze 1, 2 or 3 takes precedence over demandStatus: freeze "3" with status "4" shows
		// the freezing text and no confirm button.
		if (!TextUtils.isEmpty(freeze)
				&& (freeze.equals("1") || freeze.equals("2") || freeze.equals("3"))) {
			holder.status.setText(ResourceUtils.getString(context,
					R.string.com_freezing));
			holder.demandNumLayout.setVisibility(View.GONE);
			holder.confirmButton.setVisibility(View.GONE);
			holder.cancelButton.setVisibility(View.GONE);
		} else {
			// demandStatus must be non-null here because equals is called on it directly.
			holder.status.setText(StatusFormatter.format(context,
					demand.demandStatus));
			if (demand.demandStatus.equals("0")
					|| demand.demandStatus.equals("1")) {
				holder.confirmButton.setVisibility(View.GONE);
				holder.cancelButton.setVisibility(View.VISIBLE);
				holder.cancelButton.setOnClickListener(cancelListener);
				// Stores the position as an Integer so the listener's instanceof check passes.
				holder.cancelButton.setTag(position);
			} else if (demand.demandStatus.equals("4")) {
				// Cancel becomes INVISIBLE rather than GONE, so it keeps its place in the row.
				holder.confirmButton.setVisibility(View.VISIBLE);
				holder.demandNumLayout.setVisibility(View.GONE);
				holder.cancelButton.setVisibility(View.INVISIBLE);
			} else {
				holder.confirmButton.setVisibility(View.GONE);
				holder.demandNumLayout.setVisibility(View.GONE);
				holder.cancelButton.setVisibility(View.INVISIBLE);
			}
		}
		return view;
	}
}
