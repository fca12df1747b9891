/*
 * Keeps the coupon screen in step with its ViewPager. When a page is selected, it slides the tab
 * cursor from the old tab's position to the new one, resets that tab to page 1 and requests its
 * coupon list through UserLogin with a callback per tab. CouponActivity's currentTab records the
 * last selected tab and is read before it is overwritten.
 */
package com.evvetec.activity;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.evvetec.http.UserLogin;

/**
 * Tab选中状态发生改变时，请求URL
 * */
public final class CouponPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	int firstOffset;
	final CouponActivity activity;
	int secondOffset;

	public CouponPageChangeListener(CouponActivity activity) {
		super();
		this.activity = activity;
		// One tab step is the cursor width plus its offset on both sides; e.g. width 100 and
		// offset 20 put the second tab at 140 and the third at 280.
		this.firstOffset = activity.cursorWidth + 2 * activity.cursorOffset;
		this.secondOffset = 2 * this.firstOffset;
	}

	@Override
	public final void onPageSelected(int position) {
		Animation animation = null;
		switch (position) {
		// 从其余页滑至未使用页
		case 0:
			// The slide starts where the cursor sits for the previous tab, taken from currentTab,
			// and ends at the new tab's position.
			if (activity.currentTab == 1) {
				animation = new TranslateAnimation(firstOffset, 0, 0, 0);
			} else if (activity.currentTab == 2) {
				animation = new TranslateAnimation(secondOffset, 0, 0, 0);
			}
			// Selecting a tab resets loadMoreFlag to 0 and that tab's page counter to 1 before the
			// first page is requested.
			activity.loadMoreFlag = 0;
			activity.unusedPage = 1;
			// state=0 fetches the unused list, state=1 the used list and state=3 the overdue list,
			// each handled by its own tab callback.
			new UserLogin(activity, new UnusedCouponsTabCallback(this))
			.login("http://203.0.113.10:6060/AppServer/coupon/couponList?state=0&pageNum="
					+ activity.unusedPage);
			activity.setTextColor(0);
			break;
		// 从其余页至已使用页
		case 1:
			if (activity.currentTab == 0) {
				animation = new TranslateAnimation(activity.cursorOffset, firstOffset, 0, 0);
			} else if (activity.currentTab == 2) {
				animation = new TranslateAnimation(secondOffset,
						firstOffset, 0, 0);
			}
			activity.loadMoreFlag = 0;
			activity.usedPage = 1;
			new UserLogin(activity, new UsedCouponsTabCallback(this))
			.login("http://203.0.113.10:6060/AppServer/coupon/couponList?state=1&pageNum="
					+ activity.usedPage);
			activity.setTextColor(1);
			break;
		// 从其余页至已过期页
		case 2:
			if (activity.currentTab == 0) {
				animation = new TranslateAnimation(activity.cursorOffset, secondOffset, 0, 0);
			} else if (activity.currentTab == 1) {
				animation = new TranslateAnimation(firstOffset, secondOffset, 0, 0);
			}
			activity.loadMoreFlag = 0;
			activity.overduePage = 1;
			new UserLogin(activity, new OverdueCouponsTabCallback(this))
			.login("http://203.0.113.10:6060/AppServer/coupon/couponList?state=3&pageNum="
					+ activity.overduePage);
			activity.setTextColor(2);
			break;
		default:
			break;
		}
		// currentTab is set only after the switch, because each case needs the previous tab to
		// pick the start of the slide.
		activity.currentTab = position;
		// setFillAfter keeps the cursor at its end position once the 300 ms slide is over.
		animation.setFillAfter(true);
		animation.setDuration(300);
		activity.cursorView.startAnimation(animation);

	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
	}
}
