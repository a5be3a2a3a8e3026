/*
 * List adapter for the common-address screen that binds each String item to a row and shows a
 * delete icon on every row while edit mode is on. ToggleEditClickListener switches the mode
 * through setEditMode, which redraws the rows.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldevex.woban.R;
import com.meldevex.woban.adapter.BaseListAdapter;

import java.util.List;

public final class AddressAdapter extends BaseListAdapter {
	final CommonAddressActivity activity;
	Boolean editMode = false;

	public AddressAdapter(CommonAddressActivity activity, Context context, List list) {
		super(context, list);
		this.activity = activity;
	}

	public final void setEditMode(Boolean editMode) {
		this.editMode = editMode;
		// notifyDataSetChanged makes getItemView run again, so the delete icons follow the new
		// mode.
		notifyDataSetChanged();
	}

	@Override
	protected final View getItemView(View view, int position) {
		AddressViewHolder holder;
		// Rows are recycled: a new view gets its holder stored as the tag, and a reused one reads
		// it back, so findViewById runs only once per view.
		if (view == null) {
			holder = new AddressViewHolder(this);
			view = this.inflater.inflate(R.layout.item_common_address, null);
			holder.addressText = ((TextView) view.findViewById(R.id.address_text));
			holder.deleteImage = ((ImageView) view.findViewById(R.id.delete_image));
			view.setTag(holder);
		} else {
			holder = (AddressViewHolder) view.getTag();
		}
		String address = (String) this.items.get(position);
		holder.addressText.setText(address);
		if (this.editMode) {
			holder.deleteImage.setVisibility(View.VISIBLE);
		} else {
			holder.deleteImage.setVisibility(View.GONE);
		}
		return view;
	}
}
