/*
 * Binds the selected-services list. Each row shows a Service2 name and a status label chosen from
 * the item's status string, and rows reuse their views through a holder kept in the view tag.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meldevex.woban.R;
import com.meldevex.woban.adapter.BaseListAdapter;
import com.meldevex.woban.model.Service2;

import java.util.List;

//已选服务列表适配
public final class OwnServiceAdapter extends BaseListAdapter {
	final OwnServiceFragment owner;

	public OwnServiceAdapter (OwnServiceFragment fragment, Context context, List<Service2> items) {
		super(context, items);
		this.owner = fragment;
	}

	@Override
	protected final View getItemView(View view, int position) {
		OwnServiceViewHolder holder = null;
		// A null view means there is no recycled row, so the layout is inflated and its two
		// TextViews are cached in a new holder. Otherwise the holder stored by an earlier call is
		// taken from the tag.
		if (view == null) {
			holder = new OwnServiceViewHolder(this);
			view = inflater.inflate(R.layout.item_own_service, null);

			holder.nameText = (TextView) view.findViewById(R.id.demand_name_text);
			holder.statusText = (TextView) view.findViewById(R.id.attestation);

			view.setTag(holder);
		} else {
			holder = (OwnServiceViewHolder) view.getTag();
		}

		Service2 item = (Service2) items.get(position);
		holder.nameText.setText( item.name);
		
		// Status "1" and status "3" each get their own string. Any other value, null included,
		// falls to the applying string.
		if("1".equals(item.status)){
			holder.statusText.setText(owner.getString(R.string.com_sure_Applyed));
		}else if("3".equals(item.status)){
			holder.statusText.setText(owner.getString(R.string.com_apply_unsuccess));
		}else{
			holder.statusText.setText(owner.getString(R.string.com_applying));
		}

		return view;
	}
	
}
