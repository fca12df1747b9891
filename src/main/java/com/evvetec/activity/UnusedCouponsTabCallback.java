/*
 * Loads the unused-coupon tab, reaching the activity through the CouponPageChangeListener's
 * activity field. Parsed Coupon beans replace (0) or extend (1) activity.coupons according to
 * loadMoreFlag, and then unusedAutoList and couponAdapter are updated.
 */
package com.evvetec.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evvetec.bean.Coupon;
import com.evvetec.callback.UserLoginListener;

import java.util.List;

/**
 * 选卡：未使用Tab
 * */
final class UnusedCouponsTabCallback implements UserLoginListener {
	
	final CouponPageChangeListener outer;
	
	UnusedCouponsTabCallback(CouponPageChangeListener listener) {
		outer = listener;
	}
	
	@Override
	public final void onError() {
	}

	@Override
	public final void onLoginRequired(Context context) {
	}

	@Override
	public final void onResult(Context context, String inputString) {
		List<Coupon> coupons = JSON.parseArray(inputString.toString(),
				Coupon.class);
		switch (outer.activity.loadMoreFlag) {
		case 0:
			outer.activity.unusedAutoList.onRefreshComplete();
			outer.activity.coupons.clear();
			outer.activity.coupons.addAll(coupons);
			break;

		case 1:
			outer.activity.unusedAutoList.onLoadComplete();
			outer.activity.coupons.addAll(coupons);
			break;
		}
		int listSize = coupons.size();
		int adapterSize = outer.activity.coupons.size();
		// An empty reply reports 0; otherwise the combined size is reported, e.g. a refresh that
		// clears the list and parses 8 reports 8.
		if (listSize <= 0) {
			outer.activity.unusedAutoList.setResultSize(listSize);
		} else {
			outer.activity.unusedAutoList.setResultSize(adapterSize);
		}

		outer.activity.couponAdapter.notifyDataSetChanged();
	}

}
