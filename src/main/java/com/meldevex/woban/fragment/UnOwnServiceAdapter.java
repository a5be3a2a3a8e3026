/*
 * Binds the unselected-services list. Each row shows a service name, and its status view becomes
 * an apply button bound to that item and row. Rows reuse their views through a holder stored in
 * the tag.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meldevex.woban.R;
import com.meldevex.woban.adapter.BaseListAdapter;
import com.meldevex.woban.model.Service2;

import java.util.List;

//未选服务列表适配器
public final class UnOwnServiceAdapter extends BaseListAdapter {
	final UnOwnServiceFragment owner;

	public UnOwnServiceAdapter (UnOwnServiceFragment fragment, Context context, List<Service2> items) {
		super(context, items);
		this.owner = fragment;
	}

	@Override
	protected final View getItemView(View view, int position) {
		UnOwnServiceViewHolder holder = null;
		if (view == null) {
			holder = new UnOwnServiceViewHolder(this);
			view = inflater.inflate(R.layout.item_own_unservice, null);

			holder.nameText = (TextView) view.findViewById(R.id.demand_name_text);
			holder.statusText = (TextView) view.findViewById(R.id.attestation);

			view.setTag(holder);
		} else {
			holder = (UnOwnServiceViewHolder) view.getTag();
		}
		
		Service2 item = (Service2) items.get(position);
		holder.nameText.setText( item.name);
		
		// A new listener is set on every bind and replaces the one from the row's previous item,
		// so a recycled view applies the item it currently shows.
		holder.statusText.setOnClickListener(new UnOwnServiceApplyClickListener(this, item, position));
		return view;
	}

}
