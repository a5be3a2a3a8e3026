/*
 * Lists ServiceListItem records for completed services; each row shows content, status, fee,
 * relative accept time, an avatar and a label. The constructor builds one set of Universal Image
 * Loader display options: a placeholder for loading, empty URI and failure, memory and disk
 * caching, EXIF rotation and ARGB_8888. Every row shares these options. updateList swaps the list
 * and refreshes, and getCount turns a null list into an empty one. getView reuses rows through a
 * MyServiceDoneHolder in the view tag and decides per position whether the add layout appears.
 */
package com.meldevex.woban.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldevex.woban.R;
import com.meldevex.woban.model.ServiceListItem;
import com.meldevex.woban.util.Num2StringUtil;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.StatusFormatter;
import com.meldevex.woban.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public final class MyServiceDoneAdapter extends BaseAdapter {

    private Context context;
    private List items;
    /**
     * Built once in the constructor and passed to every displayImage call, so all rows share the
     * caching and placeholder settings.
     */
    private DisplayImageOptions options;

    public MyServiceDoneAdapter(Context context, List items) {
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
        // ARGB_8888 keeps full colour and alpha for each decoded avatar, at four bytes per pixel.
        this.options = mBuilder.bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }

    public void updateList(List items) {
        // A null list is stored as given; getCount later replaces it with an empty one.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (null == this.items) {
            this.items = new ArrayList();
        }
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyServiceDoneHolder holder = null;
        if (null == convertView) {
            convertView = View.inflate(this.context, R.layout.item_service_my_service_done_child,
                    null);
            holder = new MyServiceDoneHolder();
            holder.content = (TextView) convertView.findViewById(R.id.tvContent);
            holder.status = (TextView) convertView.findViewById(R.id.tvStatus);
            holder.date = (TextView) convertView.findViewById(R.id.tvDate);
            holder.fee = (TextView) convertView.findViewById(R.id.tvFee);
            holder.icon = (RoundedImageView) convertView.findViewById(R.id.rivIcon);
            holder.addLayout = (RelativeLayout) convertView.findViewById(R.id.llAdd);
            holder.wxLabel = (LinearLayout) convertView.findViewById(R.id.llLableWX);
            convertView.setTag(holder);
        } else {
            holder = (MyServiceDoneHolder) convertView.getTag();
        }

        ServiceListItem item = (ServiceListItem) this.items.get(position);
        if (null != item) {
            ServiceListItem serviceListItem = item;
            // Status is made visible on every bind, whatever state a recycled row was left in.
            holder.status.setVisibility(View.VISIBLE);
            String freeze = serviceListItem.freeze;
            // Freeze values "1", "2" or "3" show the freezing text instead of the demand status.
            // Any other value, or null, falls through to StatusFormatter.
            if(freeze != null && (freeze.equals("1")||freeze.equals("2")||freeze.equals("3"))){
                holder.status.setText(ResourceUtils.getString(this.context, R.string.com_freezing));
            } else {
                holder.status.setText(StatusFormatter.format(this.context, serviceListItem.demandStatus));
            }
            // A non-empty activtiesId calls formatPrice with true, otherwise with false; what that
            // flag changes is decided inside formatPrice.
            if (!TextUtils.isEmpty(serviceListItem.activtiesId)) {
                holder.fee.setText(Num2StringUtil.formatPrice(this.context, serviceListItem.price,true));
            } else {
                holder.fee.setText(Num2StringUtil.formatPrice(this.context, serviceListItem.price,false));
            }
            holder.date.setText(Num2StringUtil.formatRelativeTime(this.context, serviceListItem.acceptTime));
            holder.content.setText(serviceListItem.demandContent);
            ImageLoader imageLoader = ImageLoader.getInstance();
            String str = serviceListItem.headImg;
            // A null or empty headImg shows the ic_loading_rect placeholder, as set through
            // showImageForEmptyUri.
            imageLoader.displayImage(str, holder.icon, this.options);

            // demandFlag "2" shows wxLabel; any other value hides it, so a recycled row does not
            // keep the label.
            if(!TextUtils.isEmpty(serviceListItem.demandFlag) && serviceListItem.demandFlag.equals("2")) {
                holder.wxLabel.setVisibility(View.VISIBLE);
            } else {
                holder.wxLabel.setVisibility(View.GONE);
            }
        }
        // Only the last row shows the add layout
        if ((this.items.size() - 1) == position) {
            holder.addLayout.setVisibility(View.VISIBLE);
        } else {
            holder.addLayout.setVisibility(View.GONE);
        }
        return convertView;
    }
}
