package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Stand-in for Android-PullToRefresh's PullToRefreshListView: a ListView whose first and last rows
 * are the pull labels. Dragging the list down at its top, or up at its end, further than 60dp and
 * letting go starts a refresh: the listener's onPullDownToRefresh or onPullUpToRefresh runs and
 * the refreshing label stays until onRefreshComplete().
 */
public class PullToRefreshListView extends PullToRefreshBase {
	private final ListView listView;
	private final LoadingLayout header;
	private final LoadingLayout footer;
	private final float threshold;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener2 listener;
	private LoadingLayout pulling;
	private boolean refreshing;
	private float downY;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		threshold = 60 * getResources().getDisplayMetrics().density;
		header = new LoadingLayout(context);
		footer = new LoadingLayout(context);
		listView = new ListView(context);
		// As in the library the labels are list rows, so the first item is at position 1.
		listView.addHeaderView(wrap(header), null, false);
		listView.addFooterView(wrap(footer), null, false);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	private FrameLayout wrap(View label) {
		// A frame takes no height while its only child is GONE; a bare GONE list row would.
		FrameLayout frame = new FrameLayout(getContext());
		frame.addView(label);
		return frame;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setPullToRefreshOverScrollEnabled(boolean enabled) {
		listView.setOverScrollMode(enabled ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
	}

	public void setOnRefreshListener(OnRefreshListener2 listener) {
		this.listener = listener;
	}

	/**
	 * The labels of the start (header) or of the end (footer).
	 */
	public LoadingLayout getLoadingLayoutProxy(boolean start, boolean end) {
		return start ? header : footer;
	}

	/**
	 * Refresh complete: hides the labels and lets the next pull start a refresh.
	 */
	public void onRefreshComplete() {
		refreshing = false;
		pulling = null;
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
	}

	public void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
		listView.setOnItemClickListener(l);
	}

	public void setSelection(int position) {
		listView.setSelection(position);
	}

	private boolean canPull(boolean start) {
		if (mode != Mode.BOTH && mode != (start ? Mode.PULL_FROM_START : Mode.PULL_FROM_END)) {
			return false;
		}
		int count = listView.getChildCount();
		if (count == 0) {
			return true;
		}
		if (start) {
			return listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= 0;
		}
		return listView.getLastVisiblePosition() == listView.getCount() - 1
				&& listView.getChildAt(count - 1).getBottom() <= listView.getHeight();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Watches the gesture on its way to the list, which still scrolls and clicks as usual.
		if (!refreshing) {
			float distance = event.getY() - downY;
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				onRefreshComplete();
				pulling = distance > 0 && canPull(true) ? header : distance < 0 && canPull(false) ? footer : null;
				if (pulling != null) {
					pulling.show(Math.abs(distance) > threshold ? 1 : 0);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (pulling != null && Math.abs(distance) > threshold) {
					refreshing = true;
					pulling.show(2);
					if (listener != null) {
						if (pulling == header) {
							listener.onPullDownToRefresh(this);
						} else {
							listener.onPullUpToRefresh(this);
						}
					}
				} else {
					onRefreshComplete();
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				onRefreshComplete();
				break;
			}
		}
		return super.dispatchTouchEvent(event);
	}
}
