/*
 * Runs refresh and paging through its own touch and scroll handling. The refreshing and loading
 * flags block new requests until the owner calls onRefreshComplete or onLoadComplete. A pull is
 * tracked only when it starts at the top of the list. A load starts when scrolling stops on the
 * last row, unless setResultSize has marked the end.
 */
package com.evvetec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.edmandroid.activity.R;

/**
 * ListView with a pull-down header that asks for a refresh and a footer that asks for the next
 * page when the list rests at its end. Pages hold 10 rows: a result size of 0 or one that is not
 * a multiple of 10 marks the end.
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {
	private static final int PAGE_SIZE = 10;
	private final TextView header;
	private final TextView footer;
	private RefreshListener refreshListener;
	private LoadListener loadListener;
	private boolean refreshing;
	private boolean loading;
	private boolean full;
	/**
	 * Touch-down Y when the gesture began with the first row showing; -1 means the pull is not
	 * tracked.
	 */
	private float downY = -1;
	/**
	 * 60 dp in pixels, so at density 2 a pull of more than 120 px refreshes.
	 */
	private int pullThreshold;

	public AutoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pullThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
		header = newLabel(context, R.string.autolist_pull);
		header.setVisibility(GONE);
		footer = newLabel(context, R.string.autolist_more);
		// The header sits in a frame, so that it takes no room while GONE.
		FrameLayout headerFrame = new FrameLayout(context);
		headerFrame.addView(header);
		addHeaderView(headerFrame, null, false);
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	private static TextView newLabel(Context context, int text) {
		TextView label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		label.setPadding(0, 20, 0, 20);
		label.setText(text);
		return label;
	}

	public void setOnRefreshListener(RefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadListener(LoadListener listener) {
		loadListener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
		header.setText(R.string.autolist_pull);
	}

	public void onLoadComplete() {
		loading = false;
		footer.setText(full ? R.string.autolist_nomore : R.string.autolist_more);
	}

	/** Rows held after the last page, or 0 when that page was empty. */
	public void setResultSize(int size) {
		// 20 rows leave paging open; 23 or 0 end it. A last page of exactly 10 leaves it open, so
		// the end shows only after one more load comes back empty.
		full = size == 0 || size % PAGE_SIZE != 0;
		footer.setText(full ? R.string.autolist_nomore : R.string.autolist_more);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (downY >= 0 && !refreshing && ev.getY() - downY > 0) {
				header.setVisibility(VISIBLE);
				header.setText(ev.getY() - downY > pullThreshold ? R.string.autolist_release : R.string.autolist_pull);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A release or cancel past the threshold starts the refresh. A shorter pull hides the
			// header again unless a refresh is already running.
			if (downY >= 0 && !refreshing && ev.getY() - downY > pullThreshold && refreshListener != null) {
				refreshing = true;
				header.setText(R.string.autolist_refreshing);
				refreshListener.onRefresh();
			} else if (!refreshing) {
				header.setVisibility(GONE);
			}
			downY = -1;
			break;
		}
		// The event is always passed on, so the list still scrolls while the header shows.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && !loading && !full && !refreshing && loadListener != null
				&& getAdapter() != null && getLastVisiblePosition() == getAdapter().getCount() - 1) {
			loading = true;
			footer.setText(R.string.autolist_loading);
			loadListener.onLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
