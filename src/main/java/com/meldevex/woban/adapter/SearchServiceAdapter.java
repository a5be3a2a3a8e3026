/*
 * Lists UserSummary search results with nickname, rating percent, service count, avatar and a
 * select button. Each button gets its row's UserSummary as the tag and a shared
 * SearchServiceClickListener. That listener reads the tag and calls submitService on the
 * SearchServiceActivity held here. setServices replaces the list, with null becoming empty, and
 * refreshes; getCount also turns a null list into an empty one. Avatars load through one Universal
 * Image Loader options set built in the constructor.
 */
package com.meldevex.woban.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldevex.woban.R;
import com.meldevex.woban.activity.SearchServiceActivity;
import com.meldevex.woban.model.UserSummary;
import com.meldevex.woban.util.Num2StringUtil;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public final class SearchServiceAdapter extends BaseAdapter {

    private Context context;
    private List services;
    private DisplayImageOptions options;
    /**
     * Package-visible so that SearchServiceClickListener can call submitService on it.
     */
    SearchServiceActivity activity;
    /**
     * One listener instance serves every row and tells rows apart by the button's tag.
     */
    private View.OnClickListener clickListener=new SearchServiceClickListener(this);

    public SearchServiceAdapter(Context context, List services, SearchServiceActivity activity) {
        super();
        this.context = context;
        this.services = services;
        this.activity = activity;
        DisplayImageOptions.Builder mBuilder = new DisplayImageOptions.Builder();
        mBuilder.showImageOnLoading(R.drawable.ic_loading_rect);
        mBuilder.showImageForEmptyUri(R.drawable.ic_loading_rect);
        mBuilder.showImageOnFail(R.drawable.ic_loading_rect);
        mBuilder.cacheInMemory(true);
        mBuilder.cacheOnDisk(true);
        mBuilder.considerExifParams(true);
        this.options = mBuilder.bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }

    public final void setServices(List services) {
        // Null becomes an empty list, so getCount and getItem stay valid.
        this.services = services != null ? services : new ArrayList();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Covers a null list passed to the constructor.
        if (null == services) {
            services = new ArrayList();
        }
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
        SearchServiceHolder holder = null;
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_search_service, null);
            holder = new SearchServiceHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tvName);
            holder.evaluation = (TextView) convertView.findViewById(R.id.tvEvaluation);
            holder.serverTimes = (TextView) convertView.findViewById(R.id.tvServerTimes);
            holder.icon = (RoundedImageView) convertView.findViewById(R.id.rivIcon);
            holder.selectButton = (Button) convertView.findViewById(R.id.btnSelect);
            convertView.setTag(holder);
        } else {
            holder = (SearchServiceHolder) convertView.getTag();
        }
        UserSummary item = (UserSummary) services.get(position);
        // Null entries skip binding.
        if (null != item) {
            holder.name.setText(item.userNickName);
            holder.evaluation.setText(Num2StringUtil.formatPercent(item.star));
            holder.serverTimes.setText(item.serviceNum + ResourceUtils.getString(context, R.string.com_time));
            holder.selectButton.setOnClickListener(clickListener);
            // The tag is rewritten on every bind, so a recycled button submits the item it shows
            // now, not the one it showed before.
            holder.selectButton.setTag(item);
            ImageLoader.getInstance().displayImage(item.headImg, holder.icon, options);
        }
        return convertView;
    }
}
