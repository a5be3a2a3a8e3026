/*
 * Feeds a list of FollowUser entries to a ListView. Each entry fills one item_my_attention row
 * with the name, the formatted star rating, the service count plus a suffix and an avatar loaded
 * through the shared ImageLoader. Rows are recycled through an AttentionViewHolder kept in the
 * row's tag. One click listener serves every cancel button, and each button carries its row
 * position as its tag. setList swaps the backing list that getCount and getView read.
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
import com.meldevex.woban.activity.MyAttentionActivity;
import com.meldevex.woban.model.FollowUser;
import com.meldevex.woban.util.Num2StringUtil;
import com.meldevex.woban.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */
public final class MyAttentionAdapter extends BaseAdapter {
    /**
     * Created once in the constructor and attached to every row's cancel button, so rows are told
     * apart only by the button's Integer position tag.
     */
    private View.OnClickListener clickListener;
    private Context context;
    private List items;
    /**
     * The Activity.
     */
    MyAttentionActivity activity;
    private DisplayImageOptions imageOptions;

    /**
     * Instantiates a new My attention adapter.
     *
     * @param context  the context
     * @param activity the activity
     * @param items    the items
     */
    public MyAttentionAdapter(Context context, MyAttentionActivity activity, List items) {
        super();
        this.clickListener = new CancelAttentionClickListener(this);
        this.context = context;
        this.items = items;
        this.activity = activity;
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.showImageOnLoading(R.drawable.ic_loading_rect);
        optionsBuilder.showImageForEmptyUri(R.drawable.ic_loading_rect);
        optionsBuilder.showImageOnFail(R.drawable.ic_loading_rect);
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.considerExifParams(true);
        // One placeholder drawable covers loading, empty-URI and failed loads. Results are cached
        // in memory and on disk, EXIF orientation is applied, and bitmaps decode as ARGB_8888 at
        // four bytes per pixel.
        imageOptions = optionsBuilder.bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }

    /**
     * Sets items.
     *
     * @param items the items
     */
    public final void setList(List items) {
        // A null list becomes an empty one, so the refresh that follows sees zero rows.
        if (items == null) {
            items = new ArrayList();
        }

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
        // Covers a null list passed to the constructor: it is replaced with an empty list, so the
        // count is 0.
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
     * @param convertView  the convertView
     * @param parent   the parent
     * @return the view
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AttentionViewHolder attentionViewHolder;
        // A new row is inflated and its child views are cached in a holder stored as the tag. A
        // recycled row reuses its holder and skips the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.item_my_attention, null);
            attentionViewHolder = new AttentionViewHolder();
            attentionViewHolder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            attentionViewHolder.evaluationView = (TextView) convertView.findViewById(R.id.tvEvaluation);
            attentionViewHolder.timesView = (TextView) convertView.findViewById(R.id.tvServerTimes);
            attentionViewHolder.cancelButton = (Button) convertView.findViewById(R.id.btnCancel);
            attentionViewHolder.iconView = (RoundedImageView) convertView.findViewById(R.id.rivIcon);
            convertView.setTag(attentionViewHolder);
        } else {
            attentionViewHolder = (AttentionViewHolder) convertView.getTag();
        }

        FollowUser followUser = (FollowUser) this.items.get(position);
        if (followUser != null) {
            attentionViewHolder.nameView.setText(followUser.userNickName);
            attentionViewHolder.evaluationView.setText(Num2StringUtil.formatPercent(followUser.star));
            // For example, a serviceNum of 12 yields "12" followed by the com_time string
            // resource.
            attentionViewHolder.timesView.setText(new StringBuilder(String.valueOf(followUser.serviceNum)).append(this.activity.getString(R.string
                    .com_time)).toString());
            attentionViewHolder.cancelButton.setOnClickListener(this.clickListener);
            // Reset on every bind because a recycled button still carries the position of the row
            // it last showed.
            attentionViewHolder.cancelButton.setTag(position);
            ImageLoader.getInstance().displayImage(followUser.headImg, attentionViewHolder.iconView, this.imageOptions);
        }

        return convertView;
    }
}
