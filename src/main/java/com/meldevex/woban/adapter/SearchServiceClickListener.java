/*
 * Handles a tap on a search result's select button. It reads the UserSummary from the button's tag
 * and passes its id, nickname and phone to the adapter's SearchServiceActivity through
 * submitService.
 */
package com.meldevex.woban.adapter;

import android.view.View;

import com.meldevex.woban.model.UserSummary;

final class SearchServiceClickListener implements View.OnClickListener {

    final SearchServiceAdapter adapter;

    SearchServiceClickListener(SearchServiceAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Object tag = v.getTag();
        // A view without a tag is ignored.
        if (tag != null) {
            UserSummary item = (UserSummary) tag;
            // Passes userId, name and phone of the selected row to the activity.
            adapter.activity.submitService(item.userId, item.userNickName, item.phone);
        }
    }
}
