/*
 * Resizes the shop list as a finger drags and hides the condition panel when the finger lifts.
 */
package com.evvetec.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;

final class ShopListResizeTouchListener implements OnTouchListener {
	
	ShopListActivity activity;

	ShopListResizeTouchListener(ShopListActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		LayoutParams params = activity.listView.getLayoutParams();
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 记录起始高度与触摸位置，随后按移动处理
			activity.dragStartHeight = activity.listView.getHeight();
			activity.dragStartY = (int) event.getRawY();
		// A down event falls through to here. The finger has not moved yet, so the list keeps its
		// starting height.
		case MotionEvent.ACTION_MOVE:
			int fingerY = (int) event.getRawY(); // 当前触摸位置
			// 動態修改組件高度
			params.height = activity.dragStartHeight - (activity.dragStartY - fingerY);
			// The new height is the start height plus the finger's travel. For example, start 400
			// at y 500 with the finger at 450 gives 400 - (500 - 450) = 350. Any result at or
			// below 0 is held at 1.
			if(params.height <= 0) {
				params.height = 1;
			}
			activity.listView.setLayoutParams(params);
			break;
		case MotionEvent.ACTION_UP:
			//收起捞图
			activity.conditionListView.hide();
			break;
		}
		
		// Returning false leaves the event unconsumed.
		return false;
	}

}
