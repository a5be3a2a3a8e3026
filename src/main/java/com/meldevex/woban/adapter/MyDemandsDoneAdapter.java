/*
 * Shows finished Demand entries in a list. Each entry is bound to an item_my_demand_done_child row
 * showing its relative accept time, its content, its formatted status and a re-issue button. Rows
 * are recycled through a DemandViewHolder kept in the view's tag. The shared
 * IssueAgainClickListener reads the Demand stored in the button's tag and hands it to the
 * package-visible fragment field. Only the last row shows the llAdd layout.
 */
package com.meldevex.woban.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldevex.woban.R;
import com.meldevex.woban.fragment.MyDemandsDoneFragment;
import com.meldevex.woban.model.Demand;
import com.meldevex.woban.util.Num2StringUtil;
import com.meldevex.woban.util.StatusFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的需求的适配器
 */
public final class MyDemandsDoneAdapter extends BaseAdapter {
    /**
     * One listener serves all rows and identifies the row by the Demand in the clicked button's
     * tag.
     */
    private View.OnClickListener clickListener;
    private Context context;
    /**
     * The Fragment.
     */
    MyDemandsDoneFragment fragment;
    private List items;

    /**
     * Instantiates a new My demands done adapter.
     *
     * @param context  the context
     * @param items    the items
     * @param fragment the fragment
     */
    public MyDemandsDoneAdapter(Context context, List items, MyDemandsDoneFragment fragment) {
        super();
        this.clickListener = new IssueAgainClickListener(this);
        this.context = context;
        this.items = items;
        this.fragment = fragment;
    }

    /**
     * Sets items.
     *
     * @param items the items
     */
    public final void setItems(List items) {
        // Null is stored as is here; the next getCount call then swaps in an empty list.
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Gets count.
     *
     * @return the count
     */
    @Override
    public final int getCount() {
        // Lazily replaces a null list with an empty one, so null from the constructor or setItems
        // counts as 0 rows.
        if (this.items == null) {
            this.items = new ArrayList();
        }

        return this.items.size();
    }

    /**
     * Gets item.
     *
     * @param position the position
     * @return the item
     */
    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Gets item id.
     *
     * @param position the position
     * @return the item id
     */
    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    /**
     * Gets view.
     *
     * @param position the position
     * @param convertView the convertView
     * @param parent   the parent
     * @return the view
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        DemandViewHolder demandViewHolder;
        // No row to recycle: inflate one, look up its five child views once and keep the holder in
        // the tag.
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.item_my_demand_done_child, null);
            demandViewHolder = new DemandViewHolder();
            demandViewHolder.contentView = (TextView) convertView.findViewById(R.id.tvContent);
            demandViewHolder.timeView = (TextView) convertView.findViewById(R.id.tvTime);
            demandViewHolder.statusView = (TextView) convertView.findViewById(R.id.tvStatus);
            demandViewHolder.issueAgainButton = (Button) convertView.findViewById(R.id.btnIssueAgain);
            demandViewHolder.addLayout = (RelativeLayout) convertView.findViewById(R.id.llAdd);
            convertView.setTag(demandViewHolder);
        } else {
            demandViewHolder = (DemandViewHolder) convertView.getTag();
        }

        Demand demand = (Demand) this.items.get(position);
        if (demand != null) {
            demandViewHolder.timeView.setText(Num2StringUtil.formatRelativeTime(this.context, demand.acceptTime));
            // Visibility is forced on every bind, so the content and the button show whatever
            // state the recycled view held.
            demandViewHolder.contentView.setVisibility(View.VISIBLE);
            demandViewHolder.contentView.setText(demand.demandContent);
            demandViewHolder.statusView.setText(StatusFormatter.format(this.context, demand.demandStatus));
            demandViewHolder.issueAgainButton.setVisibility(View.VISIBLE);
            // The tag is the Demand itself rather than a position, so the listener needs no list
            // lookup.
            demandViewHolder.issueAgainButton.setTag(demand);
            demandViewHolder.issueAgainButton.setOnClickListener(this.clickListener);
        }

        // Evaluated outside the null check because recycled views keep their old visibility. With
        // 3 items, position 2 gets VISIBLE and positions 0 and 1 get GONE.
        if (this.items.size() - 1 == position) {
            demandViewHolder.addLayout.setVisibility(View.VISIBLE);
        } else {
            demandViewHolder.addLayout.setVisibility(View.GONE);
        }

        return convertView;
    }
}
