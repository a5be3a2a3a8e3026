/*
 * Shows a list of Comment objects, one inflated row per comment, with avatar, nickname, relative
 * time and text. getView reuses rows through a holder stored in the view tag. For a comment with
 * children, getView builds a new CommentAdapter over those children and sets it on the row's
 * nested ExpandListView, so replies nest as deep as the data goes. The private constructor passes
 * the parent's nickname down, so each child row prefixes its text with a reply label and that
 * name.
 */
package com.meldevex.woban.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldevex.woban.R;
import com.meldevex.woban.model.Comment;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.ImageOptions;
import com.meldevex.woban.util.Num2StringUtil;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.widget.ExpandListView;

import java.util.List;

public final class CommentAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Raw list of Comment items that getCount and getItem read directly, so it must not be null.
     */
    private List comments;
    /**
     * Holder of the row bound most recently; getView reassigns it on every call before using it.
     */
    private ExpandListItemHolder holder;
    private List childComments;
    private CommentAdapter childAdapter;
    /**
     * Nickname of the parent comment, empty for the top-level list; getView checks it for
     * emptiness to decide whether to add the reply prefix.
     */
    private String replyName;

    /**
     * Used by getView for nested lists, with the parent comment's nickname as replyName.
     */
    private CommentAdapter(Context context, List comments, String replyName) {
        this.context = context;
        this.comments = comments;
        this.replyName = replyName;
        this.inflater = LayoutInflater.from(this.context);
    }

    public CommentAdapter(Context con, List list) {
        // Top-level lists pass an empty replyName, so their rows show plain content.
        this(con, list, "");
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row gets a holder of its looked-up child views stored as the tag, so recycled
            // rows skip findViewById.
            convertView = inflater.inflate(R.layout.item_comment, null);
            holder = new ExpandListItemHolder(this);
            holder.iconImage = (ImageView) convertView.findViewById(R.id.ivPhoto);
            holder.titleText = (TextView) convertView.findViewById(R.id.tvName);
            holder.dateText = (TextView) convertView.findViewById(R.id.tvTime);
            holder.contentText = (TextView) convertView.findViewById(R.id.tvContent);
            holder.expandList = (ExpandListView) convertView.findViewById(R.id.mListViewChildren);
            convertView.setTag(holder);
        } else {
            holder = (ExpandListItemHolder) convertView.getTag();
        }

        Comment item = (Comment) comments.get(position);
        // getInstance is called for its side effect before the static loadApiEndpoints call; its
        // return value is not kept.
        ApiPreferences.getInstance(context);
        // The image address is String.valueOf(loadApiEndpoints().filedownurl) with headImg appended.
        String url = new StringBuilder().append(String.valueOf(ApiPreferences.loadApiEndpoints().filedownurl))
                .append(item.headImg).toString();
        ImageLoader.getInstance().displayImage(url, holder.iconImage, ImageOptions.defaultDisplayOptions());
        holder.titleText.setText((item.userNickName));
        holder.dateText.setText(Num2StringUtil.formatRelativeTime(context, item.insertTime));
        // Example: with replyName "Ann" and content "ok", the text is the com_reply string, then
        // "Ann", a full-width colon, then "ok".
        if (replyName.equals("")) {
            holder.contentText.setText(item.content);
        } else {
            holder.contentText.setText(new StringBuilder().append(ResourceUtils.getString(context, R.string.com_reply))
                    .append(replyName).append("：").append(item.content).toString());
        }
        // Replies are shown in a nested list, prefixed with the parent author's name
        if (item.children != null && item.children.size() != 0) {
            childComments = item.children;
            childAdapter = new CommentAdapter(context, childComments, item.userNickName);
            holder.expandList.setAdapter(childAdapter);
        } else {
            // Clearing the adapter stops a recycled row from showing the replies of the comment it
            // displayed before.
            holder.expandList.setAdapter(null);
        }
        return convertView;
    }

}
