/*
 * Does the same unused-coupon update as the activity's own callbacks, but reaches the activity
 * through the CouponPagerAdapter's activity field. The reply's Coupon beans replace (flag 0) or
 * extend (flag 1) activity.coupons. unusedAutoList gets the matching completion call, and
 * couponAdapter redraws.
 */
package com.evvetec.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evvetec.bean.Coupon;
import com.evvetec.callback.UserLoginListener;

import java.util.List;

final class UnusedCouponsPageCallback implements UserLoginListener {
	final CouponPagerAdapter adapter;

	UnusedCouponsPageCallback(CouponPagerAdapter adapter) {
		this.adapter = adapter;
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
		switch (adapter.activity.loadMoreFlag) {
			case 0:
				adapter.activity.unusedAutoList.onRefreshComplete();
				adapter.activity.coupons.clear();
				adapter.activity.coupons.addAll(coupon);
				break;
			case 1:
				adapter.activity.unusedAutoList.onLoadComplete();
				adapter.activity.coupons.addAll(coupon);
				break;
			// Any other flag leaves the list as it is; the size report and the redraw still run.
			default:
				break;
		}

		final int resultSize = coupon.size();
		final int unusedItemsSize = adapter.activity.coupons.size();
		// resultSize 0 reports 0; otherwise the full count is reported, e.g. 10 held plus 10 new
		// reports 20.
		if (resultSize <= 0) {
			adapter.activity.unusedAutoList.setResultSize(resultSize);
		} else {
			adapter.activity.unusedAutoList.setResultSize(unusedItemsSize);
		}

		adapter.activity.couponAdapter.notifyDataSetChanged();
	}
}
