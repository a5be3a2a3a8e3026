/*
 * Routes clicks on a finished-demand row's re-issue button to the adapter's fragment, but only
 * when the view id is btnIssueAgain and its tag, cast to Demand, is non-null.
 */
package com.meldevex.woban.adapter;

import android.view.View;

import com.meldevex.woban.R;
import com.meldevex.woban.model.Demand;

final class IssueAgainClickListener implements View.OnClickListener {
    final MyDemandsDoneAdapter adapter;

    IssueAgainClickListener(MyDemandsDoneAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.btnIssueAgain) {
            Object object = v.getTag();
            if (object != null) {
                this.adapter.fragment.issueAgain(((Demand) object));
            }
        }
    }
}
