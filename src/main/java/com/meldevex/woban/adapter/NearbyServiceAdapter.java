/*
 * Shows DemandSummary records for nearby services: nickname, rating percent, service count,
 * distance and avatar. The constructor builds one Universal Image Loader options set that every
 * row shares. setItems swaps the list, with null turned into an empty list, and refreshes the
 * view. getCount also guards against a null list passed to the constructor. getView reuses rows
 * through a NearbyServiceHolder in the view tag.
 */
package com.meldevex.woban.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldevex.woban.R;
import com.meldevex.woban.model.DemandSummary;
import com.meldevex.woban.util.Num2StringUtil;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public final class NearbyServiceAdapter extends BaseAdapter {

    private Context context;
    private List items;
    /**
     * Placeholder, caching and ARGB_8888 settings reused by every displayImage call in getView.
     */
    private DisplayImageOptions options;

    public NearbyServiceAdapter(Context context, List items) {
        super();
        this.context = context;
        this.items = items;
        DisplayImageOptions.Builder mBuilder = new DisplayImageOptions.Builder();
        mBuilder.showImageOnLoading(R.drawable.ic_loading_rect);
        mBuilder.showImageForEmptyUri(R.drawable.ic_loading_rect);
        mBuilder.showImageOnFail(R.drawable.ic_loading_rect);
        mBuilder.cacheInMemory(true);
        mBuilder.cacheOnDisk(true);
        mBuilder.considerExifParams(true);
        options = mBuilder.bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }

    public final void setItems(List items) {
        // Null becomes an empty list, so the list view sees zero rows rather than failing.
        this.items = items != null ? items : new ArrayList();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Covers a null list passed to the constructor.
        if (null == items) {
            items = new ArrayList();
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NearbyServiceHolder holder = null;
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_nearby_service, null);
            holder = new NearbyServiceHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tvName);
            holder.evaluation = (TextView) convertView.findViewById(R.id.tvEvaluation);
            holder.serverTimes = (TextView) convertView.findViewById(R.id.tvServerTimes);
            holder.location = (TextView) convertView.findViewById(R.id.tvLocation);
            holder.icon = (RoundedImageView) convertView.findViewById(R.id.rivIcon);
            convertView.setTag(holder);
        } else {
            holder = (NearbyServiceHolder) convertView.getTag();
        }
        DemandSummary item = (DemandSummary) items.get(position);
        // Null entries skip binding, leaving the row's views unchanged.
        if (null != item) {
            holder.name.setText(item.userNickName);
            holder.evaluation.setText(Num2StringUtil.formatPercent(item.star));
            // serviceNum is joined with the com_time string, so a count of 12 reads "12" followed
            // by that string.
            holder.serverTimes.setText(item.serviceNum + ResourceUtils.getString(context, R.string.com_time));
            holder.location.setText(Num2StringUtil.formatDistance(context, item.juli));
            // Empty or failed avatar URLs show the ic_loading_rect placeholder set in the
            // constructor.
            ImageLoader.getInstance().displayImage(item.headImg, holder.icon, options);
        }
        return convertView;
    }
}
