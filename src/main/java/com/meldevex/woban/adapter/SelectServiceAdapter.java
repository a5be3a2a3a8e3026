/*
 * Shows DemandTypeSelection entries as rows with the demand type's name and a check icon. The icon
 * reflects each entry's selected flag, so a caller that changes flags must call
 * notifyDataSetChanged for the list to redraw. Rows are reused through a SelectServiceHolder in
 * the view tag.
 */
package com.meldevex.woban.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldevex.woban.R;
import com.meldevex.woban.model.DemandTypeSelection;

import java.util.List;

public final class SelectServiceAdapter extends BaseAdapter {

    private Context context;
    private List services;
    /**
     * Holder of the row bound most recently; getView reassigns it on every call.
     */
    private SelectServiceHolder holder;

    public SelectServiceAdapter(Context context, List services) {
        super();
        this.context = context;
        this.services = services;
    }

    @Override
    public int getCount() {
        // The list must not be null, because getCount has no guard.
        return services.size();
    }

    @Override
    public Object getItem(int position) {
        return services.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_select_service, null);
            holder = new SelectServiceHolder(this, (byte) 0);
            holder.name = (TextView) convertView.findViewById(R.id.mTextView);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.mImageView);
            convertView.setTag(holder);
        } else {
            holder = (SelectServiceHolder) convertView.getTag();
        }

        DemandTypeSelection item = (DemandTypeSelection) services.get(position);
        holder.name.setText(item.demandType.getDemandName());
        // Both branches set an icon, so a recycled row does not keep the previous item's check
        // state.
        if (item.selected) {
            holder.checkIcon.setImageResource(R.drawable.ic_select_service_checked);
        } else {
            holder.checkIcon.setImageResource(R.drawable.ic_select_service_normal);
        }
        return convertView;
    }

}
