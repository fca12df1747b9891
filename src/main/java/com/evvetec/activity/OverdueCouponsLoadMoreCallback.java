/*
 * Parses a JSON array of Coupon, builds list rows with CouponActivity.buildCouponItems and merges
 * them into overdueItems according to the activity's loadMoreFlag. It then updates overdueAutoList
 * and overdueAdapter. Error and login-required calls do nothing.
 */
package com.evvetec.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evvetec.bean.Coupon;
import com.evvetec.callback.UserLoginListener;

import java.util.List;
import java.util.Map;

/**
 * 过滤过期的优惠券后调用该方法填充view（已过期）
 * */
final class OverdueCouponsLoadMoreCallback implements UserLoginListener {
	final CouponActivity activity;

	OverdueCouponsLoadMoreCallback(CouponActivity activity) {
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
		int listSize = coupons.size();
		int adapterSize = 0;
		// There is no default case. A flag other than 0 or 1 leaves overdueItems unchanged and
		// calls neither completion method, but the size and notify steps below still run.
		switch (activity.loadMoreFlag) {
		// 点击已过期菜单刷新
		case 0:
			activity.overdueAutoList.onRefreshComplete();
			activity.overdueItems.clear();
			activity.overdueItems.addAll(coupons);
			break;

		// 点击已过期菜单加载更多
		case 1:
			activity.overdueAutoList.onLoadComplete();
			activity.overdueItems.addAll(coupons);
			break;
		}
		if (listSize <= 0) {
			activity.overdueAutoList.setResultSize(listSize);
		} else {
			adapterSize = activity.overdueItems.size();
			activity.overdueAutoList.setResultSize(adapterSize);
		}

		activity.overdueAdapter.notifyDataSetChanged();
	}
}
