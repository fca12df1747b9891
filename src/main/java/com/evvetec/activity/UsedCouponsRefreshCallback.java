/*
 * Refresh-side twin of the used-coupon load-more callback. Parsed Coupon beans become row maps
 * through CouponActivity.buildCouponItems. loadMoreFlag then picks clear-and-fill (0) or append
 * (1) on usedItems, followed by the completion call on usedAutoList and a usedAdapter redraw.
 */
package com.evvetec.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evvetec.bean.Coupon;
import com.evvetec.callback.UserLoginListener;

import java.util.List;
import java.util.Map;

/**
 * 过滤过期的优惠券后调用该方法填充view(使用优惠券TAB)
 * */
final class UsedCouponsRefreshCallback implements UserLoginListener {

	final CouponActivity activity;

	UsedCouponsRefreshCallback(CouponActivity activity) {
		this.activity = activity;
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
		// This is the size of the built rows, which can differ from couponList's size. An empty
		// result reports 0 even if usedItems still holds earlier rows after an append.
		int listSize = coupons.size();
		int adapterSize = 0;
		switch (activity.loadMoreFlag) {
		// 点击已使用菜单刷新
		case 0:
			activity.usedAutoList.onRefreshComplete();
			activity.usedItems.clear();
			activity.usedItems.addAll(coupons);
			break;

		// 点击已使用菜单加载更多
		case 1:
			activity.usedAutoList.onLoadComplete();
			activity.usedItems.addAll(coupons);
			break;
		}
		if (listSize <= 0) {
			activity.usedAutoList.setResultSize(listSize);
		} else {
			adapterSize = activity.usedItems.size();
			activity.usedAutoList.setResultSize(adapterSize);
		}

		activity.usedAdapter.notifyDataSetChanged();
	}
}
