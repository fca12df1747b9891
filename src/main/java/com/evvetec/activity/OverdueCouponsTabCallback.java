/*
 * Handles an overdue coupon reply for the CouponActivity reached through a
 * CouponPageChangeListener. The parsed Coupon array becomes rows via buildCouponItems and is
 * merged into overdueItems by loadMoreFlag: 0 replaces, 1 appends, and anything else changes
 * nothing. overdueAutoList and overdueAdapter are then updated.
 */
package com.evvetec.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evvetec.bean.Coupon;
import com.evvetec.callback.UserLoginListener;

import java.util.List;
import java.util.Map;

final class OverdueCouponsTabCallback implements UserLoginListener {
	final CouponPageChangeListener holder;

	OverdueCouponsTabCallback(CouponPageChangeListener holder) {
		this.holder = holder;
	}

	@Override
	public final void onError() {
	}

	@Override
	public final void onLoginRequired(Context ctx) {
	}

	@Override
	public final void onResult(Context context, String res) {
		List<Coupon> coupon = JSON.parseArray(res.toString(), Coupon.class);

		List<Map<String, Object>> couponItems = CouponActivity.buildCouponItems(coupon);
		switch (holder.activity.loadMoreFlag) {
			case 0:
				holder.activity.overdueAutoList.onRefreshComplete();
				holder.activity.overdueItems.clear();
				holder.activity.overdueItems.addAll(couponItems);
				break;
			case 1:
				holder.activity.overdueAutoList.onLoadComplete();
				holder.activity.overdueItems.addAll(couponItems);
				break;
			default:
				break;
		}

		final int resultSize = couponItems.size();
		// usedItemsSize holds the overdue total. It is reported only when the reply had rows, so a
		// reply with no rows reports 0.
		final int usedItemsSize = holder.activity.overdueItems.size();
		if (resultSize <= 0) {
			holder.activity.overdueAutoList.setResultSize(resultSize);
		} else {
			holder.activity.overdueAutoList.setResultSize(usedItemsSize);
		}

		holder.activity.overdueAdapter.notifyDataSetChanged();
	}
}
