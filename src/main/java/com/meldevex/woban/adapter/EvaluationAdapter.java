/*
 * Binds customer Evaluation records into rows that show a masked phone label, a relative date, the
 * text and a star rating. setItems swaps in a new list and refreshes the view. getCount turns a
 * null list into an empty one, so the constructor may receive null. getView reuses rows through an
 * EvaluationHolder kept in the view tag.
 */
package com.meldevex.woban.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meldevex.woban.R;
import com.meldevex.woban.model.Evaluation;
import com.meldevex.woban.util.Num2StringUtil;
import com.meldevex.woban.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public final class EvaluationAdapter extends BaseAdapter {

    private Context context;
    private List evaluations;

    public EvaluationAdapter(Context context, List comments) {
        super();
        this.context = context;
        this.evaluations = comments;
    }

    public void setItems(List evaluations) {
        // A null argument becomes an empty list, so getCount and getItem keep working.
        this.evaluations = evaluations != null ? evaluations : new ArrayList();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Replaces a null list, which the constructor allows, with an empty one before taking its
        // size.
        if (null == evaluations) {
            evaluations = new ArrayList();
        }
        return evaluations.size();
    }

    @Override
    public Object getItem(int position) {
        return evaluations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EvaluationHolder holder = null;
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_service_customer_evaluation, null);
            holder = new EvaluationHolder();
            holder.userName = (TextView) convertView.findViewById(R.id.tvName);
            holder.date = (TextView) convertView.findViewById(R.id.tvDate);
            holder.content = (TextView) convertView.findViewById(R.id.tvContent);
            holder.rating = (RatingBar) convertView.findViewById(R.id.rbLevel);
            convertView.setTag(holder);
        } else {
            holder = (EvaluationHolder) convertView.getTag();
        }
        Evaluation item = (Evaluation) evaluations.get(position);
        // Null entries skip binding, so the row's views keep what they held.
        if (null != item) {
            // Mask the middle digits of an 11-digit phone number
            if (item.phone != null && item.phone.length() == 11) {
                // Example: "13812345678" becomes "138****5678", then a space and the
                // com_appraise_colon string. substring(0, 3) keeps the first three digits and
                // substring(7) keeps the last four.
                holder.userName.setText(new StringBuilder()
                        .append(item.phone.substring(0, 3)).append("****")
                        .append(item.phone.substring(7)).append(" ")
                        .append(ResourceUtils.getString(context, R.string.com_appraise_colon))
                        .toString());
            } else {
                // A phone that is null or not 11 characters long is replaced by eleven asterisks.
                holder.userName.setText("*********** "
                        + ResourceUtils.getString(context, R.string.com_appraise_colon));
            }
            holder.date.setText(Num2StringUtil.formatRelativeTime(context, item.date));
            holder.content.setText(item.content);
            if (!TextUtils.isEmpty(item.rating)) {
                // rating is a string parsed with Float.valueOf; a non-numeric string throws
                // NumberFormatException, and an empty or null value gives zero stars.
                holder.rating.setRating(Float.valueOf(item.rating));
            } else {
                holder.rating.setRating(0f);
            }
        }
        return convertView;
    }
}
