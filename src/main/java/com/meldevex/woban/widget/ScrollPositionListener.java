package com.meldevex.woban.widget;

import android.widget.AbsListView;

/**
 * A scroll listener that XListView recognises while it moves its header and footer.
 */
public interface ScrollPositionListener extends AbsListView.OnScrollListener {
}
