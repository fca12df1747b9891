package com.evvetec.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

final class ShopCommodityDragListener implements View.OnTouchListener {
	final ShopCommodityActivity activity;

	ShopCommodityDragListener(ShopCommodityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		ViewGroup.LayoutParams params = activity.listView.getLayoutParams();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.dragStartHeight = activity.listView.getHeight();
			activity.dragStartY = (int) event.getRawY();
			// falls through: the press also applies the current height
		case MotionEvent.ACTION_MOVE:
			int tempY = (int) event.getRawY();
			// Height follows the finger. A 300 px start with the finger moving from Y 500 to 420
			// gives 220.
			params.height = activity.dragStartHeight
					- (activity.dragStartY - tempY);
			// The height is clamped to at least 1 px.
			if (params.height <= 0) {
				params.height = 1;
			}
			activity.listView.setLayoutParams(params);
			break;
		case MotionEvent.ACTION_UP:
			activity.conditionListView.hide();
			break;
		}
		// The touch is consumed, so the moves and the release that follow the press arrive here.
		return true;
	}
}
