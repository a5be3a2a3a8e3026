/*
 * ListView with pull-to-refresh at the top and pull-to-load-more at the bottom. onTouchEvent
 * divides vertical finger movement by 1.8 and applies it as extra header height or extra footer
 * bottom margin. On release it starts a refresh or a load if the pull passed its threshold, then
 * hands the header or footer to a Scroller that computeScroll steps until the view springs back.
 * The list registers itself as its own scroll listener to track the item count, and forwards
 * scroll events to the listener given to setOnScrollListener. Callers end the work with
 * stopRefresh and stopLoadMore.
 */
package com.meldevex.woban.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.meldevex.woban.R;

public class XListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Values for mScrollBack, which tells computeScroll whether the running scroll drives the
	 * header height or the footer margin.
	 */
	private static final int SCROLLBACK_HEADER = 0;
	private static final int SCROLLBACK_FOOTER = 1;
	private static final int SCROLL_DURATION = 400;
	/**
	 * A footer bottom margin above this starts a load on release.
	 */
	private static final int PULL_LOAD_MORE_DELTA = 50;
	/**
	 * Finger travel is divided by this, so a 90-pixel drag changes the header by 50.
	 */
	private static final float OFFSET_RADIO = 1.8f;

	/**
	 * -1 means no position is being tracked; it is reset on every event other than down and move.
	 */
	private float mLastY = -1;
	private Scroller mScroller;
	private OnScrollListener mScrollListener;

	private XListViewHeader mHeaderView;
	RelativeLayout mHeaderContent;
	private TextView mHeaderTextView;
	private TextView mHeaderTimeView;
	private LinearLayout mHeaderTimeLayout;
	/**
	 * Full header height, used as the refresh threshold and as the height kept on screen while
	 * refreshing.
	 */
	int mHeaderViewHeight;
	private boolean mPullRefreshing = false;
	private boolean mEnablePullRefresh = true;

	/**
	 * Latest total item count from onScroll, used to detect that the last item is visible.
	 */
	private int mTotalItemCount;

	private XListViewFooter mFooterView;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;

	private int mScrollBack;

	/**
	 * Makes sure the footer is added only on the first setAdapter call, however many adapters are
	 * set later.
	 */
	private boolean mIsFooterReady = false;
	private PullRefreshListener mListViewListener;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		mScroller = new Scroller(context, new DecelerateInterpolator());
		// Registers through super because this class's own setOnScrollListener only stores the
		// caller's listener.
		super.setOnScrollListener(this);

		// init header view
		mHeaderView = new XListViewHeader(context);
		mHeaderContent = (RelativeLayout) mHeaderView
				.findViewById(R.id.xlistview_header_content);
		mHeaderTextView = (TextView) mHeaderView
				.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTimeLayout = (LinearLayout) mHeaderView
				.findViewById(R.id.llTimestamp);
		mHeaderTimeView = (TextView) mHeaderView
				.findViewById(R.id.xlistview_header_time);
		addHeaderView(mHeaderView);

		// init footer view
		mFooterView = new XListViewFooter(context);

		// init header height
		mHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(
				new HeaderLayoutListener(this));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added before super.setAdapter, which older Android versions require for
		// addFooterView.
		if (!mIsFooterReady) {
			mIsFooterReady = true;
			addFooterView(mFooterView);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		if (!mEnablePullRefresh) {
			// INVISIBLE keeps the header's space; dragging still resizes the header, but its state
			// and the refresh start are skipped.
			mHeaderContent.setVisibility(View.INVISIBLE);
		} else {
			mHeaderContent.setVisibility(View.VISIBLE);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (!mEnablePullLoad) {
			mFooterView.hide();
			mFooterView.setOnClickListener(null);
		} else {
			// Re-enabling clears any in-progress load flag, returns the footer to state 0 and
			// installs a footer click listener.
			mPullLoading = false;
			mFooterView.show();
			mFooterView.setState(0);
			mFooterView.setOnClickListener(new FooterClickListener(this));
		}
	}

	public final void stopRefresh() {
		// Does nothing unless a refresh is running; the header then collapses from its current
		// height to 0.
		if (mPullRefreshing) {
			mPullRefreshing = false;
			resetHeaderHeight();
		}
	}

	public final void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			// Returns the footer to state 0, the same state that setPullLoadEnable uses.
			mFooterView.setState(0);
		}
	}

	public void setRefreshTime(String time) {
		mHeaderTimeView.setText(time);
	}

	private void updateScrollListener() {
		if (mScrollListener instanceof ScrollPositionListener) {
			OnScrollListener listener = mScrollListener;
		}
	}

	/**
	 * Applies an already-scaled delta to the header height. While refresh is enabled and idle, the
	 * header shows ready once it is taller than mHeaderViewHeight and normal otherwise; for
	 * example, with a 60-pixel header, 55 plus 10 gives 65, which is ready.
	 */
	private void updateHeaderHeight(float delta) {
		mHeaderView.setVisiableHeight((int) delta
				+ mHeaderView.getVisiableHeight());
		if (mEnablePullRefresh && !mPullRefreshing) { // 未处于刷新状态，更新箭头
			// getVisiableHeight reports the laid-out height, so this comparison uses the last
			// completed layout.
			if (mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
				mHeaderView.setState(XListViewHeader.STATE_READY);
			} else {
				mHeaderView.setState(XListViewHeader.STATE_NORMAL);
			}
		}
		// Keeps the list at the first position while the header is being pulled.
		setSelection(0); // scroll to top each time
		updateScrollListener();
	}

	private void resetHeaderHeight() {
		int height = mHeaderView.getVisiableHeight();
		if (0 == height) // not visible.
			return;
		// refreshing and header isn't shown fully. do nothing.
		if (mPullRefreshing && height <= mHeaderViewHeight) {
			return;
		}
		int finalHeight = 0; // default: scroll back to dismiss header.
		// is refreshing, just scroll back to show all the header.
		if (mPullRefreshing && height > mHeaderViewHeight) {
			finalHeight = mHeaderViewHeight;
		}
		// Tells computeScroll to apply the scroller's values to the header.
		mScrollBack = SCROLLBACK_HEADER;
		// Example: during a refresh with a 60-pixel header pulled to 100, the scroll runs from 100
		// by -40 to 60 over 400 ms; with no refresh running it runs by -100 to 0.
		mScroller.startScroll(0, height, 0, finalHeight - height,
				SCROLL_DURATION);
		// trigger computeScroll
		invalidate();
	}

	/**
	 * The footer pull is stored as the footer's bottom margin. Above 50 the footer shows state 1
	 * and at or below 50 state 0, unless loading is disabled or already running; for example, 40
	 * plus 15 gives 55, which is state 1.
	 */
	private void updateFooterHeight(float delta) {
		int height = (int) delta + mFooterView.getBottomMargin();
		if (mEnablePullLoad && !mPullLoading) {
			if (height > PULL_LOAD_MORE_DELTA) {
				mFooterView.setState(1);
			} else {
				mFooterView.setState(0);
			}
		}
		mFooterView.setBottomMargin(height);
	}

	/**
	 * Springs the margin back to 0 over 400 ms; a margin of 0 or less starts no scroll.
	 */
	private void resetFooterHeight() {
		int bottomMargin = mFooterView.getBottomMargin();
		if (bottomMargin > 0) {
			mScrollBack = SCROLLBACK_FOOTER;
			mScroller.startScroll(0, bottomMargin, 0, -bottomMargin,
					SCROLL_DURATION);
			invalidate();
		}
	}

	/**
	 * Sets the loading flag first, so further releases cannot start a second load before
	 * stopLoadMore is called.
	 */
	final void startLoadMore() {
		mPullLoading = true;
		mFooterView.setState(2);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The first event after a reset has no previous Y, so it seeds the position and that
		// move's delta is 0.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The header takes priority. At the top, a downward drag, or any drag while part of
			// the header is showing, resizes the header. Only otherwise, at the last item with
			// pull-load enabled, does an upward drag grow the footer, with the sign flipped so the
			// value is positive.
			if (getFirstVisiblePosition() == 0
					&& (mHeaderView.getVisiableHeight() > 0 || deltaY > 0)) {
				// 滑动到顶部
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (getLastVisiblePosition() == mTotalItemCount - 1
					&& (mFooterView.getBottomMargin() > 0 || deltaY < 0)
					&& mEnablePullLoad) {
				// 滑动到底部
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		// Up, cancel and every other action end the gesture.
		default:
			mLastY = -1; // reset
			if (getFirstVisiblePosition() == 0) {
				// invoke refresh
				if (mEnablePullRefresh
						&& mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
					// Reached only when the header was pulled past its full height;
					// resetHeaderHeight then keeps the header at full height.
					mPullRefreshing = true;
					mHeaderView.setState(XListViewHeader.STATE_REFRESHING);
					if (mListViewListener != null) {
						mListViewListener.onRefresh();
					}
				}
				resetHeaderHeight();
			} else if (getLastVisiblePosition() == mTotalItemCount - 1) {
				// invoke load more.
				if (mEnablePullLoad
						&& mFooterView.getBottomMargin() > PULL_LOAD_MORE_DELTA
						&& !mPullLoading) {
					startLoadMore();
				}
				// The footer springs back whether or not a load started; for example, a release at
				// 60 with no load running first starts a load.
				resetFooterHeight();
			}
			break;
		}
		// Every event is also passed to ListView's own handling, and that result is returned.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// While the scroller runs, each call applies its current value to the target chosen by
		// mScrollBack and posts another invalidate, which leads to the next computeScroll, until
		// the scroll ends.
		if (mScroller.computeScrollOffset()) {
			if (mScrollBack == SCROLLBACK_HEADER) {
				mHeaderView.setVisiableHeight(mScroller.getCurrY());
			} else {
				mFooterView.setBottomMargin(mScroller.getCurrY());
			}
			postInvalidate();
			updateScrollListener();
		}
		super.computeScroll();
	}

	/**
	 * Stores the caller's listener without registering it, because the list stays registered as
	 * its own listener from init.
	 */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mScrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	/**
	 * Records the total item count before forwarding, because onTouchEvent compares the last
	 * visible position against it.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// send to user's listener
		mTotalItemCount = totalItemCount;
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	/**
	 * Receives onRefresh and onLoadMore; without a listener, pulls still change the header and
	 * footer states.
	 */
	public void setXListViewListener(PullRefreshListener l) {
		mListViewListener = l;
	}

	public void setBackToTopView(ImageView backToTopView) {
		backToTopView
				.setOnClickListener(new BackToTopClickListener(this));
	}

	public void setHeaderText(String hint) {
		mHeaderTextView.setText(hint);
		mHeaderTimeLayout.setVisibility(View.GONE);
		mHeaderView.setText(hint);
		mHeaderView.setState(XListViewHeader.STATE_NORMAL);
	}

	public void setFooterText(String hint) {
		mFooterView.setHintView(hint);
	}
}
