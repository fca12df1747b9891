/*
 * Reacts when the order pager settles on a tab. It slides the cursor under the tab strip from the
 * offset of the tab being left to the new tab's offset, and resets the activity's load mode and
 * that tab's page number. It then requests the tab's orders with a status parameter, passing a
 * callback that fills that tab's list, and recolours the tab labels. currentTab is read to choose
 * where the slide starts and only then updated.
 */
package com.evvetec.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.evvetec.http.UserLogin;

public final class OrderTabPageListener implements ViewPager.OnPageChangeListener {

	final OrderCenterActivity activity;
	// cursor offsets of the second and third tab
	 int offsetOne = 0;
	 int offsetTwo = 0;
	public  OrderTabPageListener(OrderCenterActivity activity){
		this.activity = activity;
		 // One tab step is the cursor margin on both sides plus the cursor width, and the third
		 // tab is two steps. A margin of 20 and a width of 100 give 140 and 280.
		 offsetOne = 2 * activity.cursorOffset + activity.cursorWidth;
		 offsetTwo = 2 * offsetOne;
	}

	@Override
	public final void onPageSelected(final int page)
	{
		Animation animation = null;
		switch (page) {
		case 0:
			// The slide starts from the tab being left and ends at 0, the first tab's position.
			if (activity.currentTab == 1)
				animation = new TranslateAnimation(offsetOne, 0, 0, 0);
			else if (activity.currentTab == 2)
				animation = new TranslateAnimation(offsetTwo, 0, 0, 0);
			// Load mode and page number are reset before the request is built, because the URL
			// reads doingPage and the callback reads loadMode.
			OrderCenterActivity.resetLoadMode(activity);
			OrderCenterActivity.resetDoingPage(activity);
			new UserLogin(activity, new OrderDoingCallback(this)).login("http://203.0.113.10:6060/ExampleAndroidServer/order/orderList?order_status=c&pageNum="
					+ activity.doingPage); 
			activity.setTextColor(0);
			break;
		case 1:
			// Leaving the first tab starts from cursorOffset, not 0, because the animation offsets
			// are relative to the cursor's placed position.
			if (activity.currentTab == 0)
				animation = new TranslateAnimation(activity.cursorOffset, offsetOne, 0, 0);
			else if (activity.currentTab == 2)
				animation = new TranslateAnimation(offsetTwo, offsetOne, 0, 0);
			// Resets the shared loadMode and donePage before the completed-orders request is
			// built, so the URL and OrderDoneCallback read the new values.
			OrderCenterActivity.resetLoadMode(activity);
			OrderCenterActivity.resetDonePage(activity);
			new UserLogin(activity, new OrderDoneCallback(this)).login("http://203.0.113.10:6060/ExampleAndroidServer/order/orderList?order_status=2&pageNum="
					+ activity.donePage);
			activity.setTextColor(1);
			break;
		case 2:
			// The slide to the third tab starts at whichever offset belongs to the tab being left.
			if (activity.currentTab == 0)
				animation = new TranslateAnimation(activity.cursorOffset, offsetTwo, 0, 0);
			else if (activity.currentTab == 1)
				animation = new TranslateAnimation(offsetOne, offsetTwo, 0, 0);
			// Resets the shared loadMode and cancelPage before the cancelled-orders request is
			// built, so the URL and OrderCancelCallback read the new values.
			OrderCenterActivity.resetLoadMode(activity);
			OrderCenterActivity.resetCancelPage(activity);
			new UserLogin(activity, new OrderCancelCallback(this)).login("http://203.0.113.10:6060/ExampleAndroidServer/order/orderList?order_status=9&pageNum="
					+ activity.cancelPage);
			activity.setTextColor(2);
			break;
		default:
			break;
		}
		// Written after the switch because each case reads the previous tab to choose the start
		// offset.
		activity.currentTab = page;
		// setFillAfter keeps the cursor at its end offset once the 300 ms slide finishes.
		animation.setFillAfter(true);
		animation.setDuration(300);
		activity.cursorView.startAnimation(animation);
	}

	@Override
	public final void onPageScrollStateChanged(final int state) {
	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
	}
}
