/*
 * Loads the used-coupon tab, reached through a CouponPageChangeListener. The reply's Coupon beans
 * are turned into row maps by CouponActivity.buildCouponItems. activity.usedItems is then cleared
 * and refilled (flag 0) or extended (flag 1), and usedAutoList and usedAdapter are updated.
 */
package com.evvetec.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evvetec.bean.Coupon;
import com.evvetec.callback.UserLoginListener;

import java.util.List;
import java.util.Map;

final class UsedCouponsTabCallback implements UserLoginListener {
	
	final CouponPageChangeListener outer;

	UsedCouponsTabCallback(CouponPageChangeListener listener) {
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
		List<Coupon> couponList = JSON.parseArray(inputString.toString(),
				Coupon.class);
		List<Map<String, Object>> coupons = CouponActivity.buildCouponItems(couponList);
		switch (outer.activity.loadMoreFlag) {
		// 点击已使用菜单刷新
		case 0:
			outer.activity.usedAutoList.onRefreshComplete();
			outer.activity.usedItems.clear();
			outer.activity.usedItems.addAll(coupons);
			break;

		// 点击已使用菜单加载更多
		case 1:
			outer.activity.usedAutoList.onLoadComplete();
			outer.activity.usedItems.addAll(coupons);
			break;
		}

		int listSize = coupons.size();
		int adapterSize = outer.activity.usedItems.size();

		// Both sizes are taken after the switch; e.g. a refresh yielding 6 rows reports 6, and an
		// append yielding none reports 0.
		if (listSize <= 0) {
			outer.activity.usedAutoList.setResultSize(listSize);
		} else {
			outer.activity.usedAutoList.setResultSize(adapterSize);
		}

		outer.activity.usedAdapter.notifyDataSetChanged();
	}
}
