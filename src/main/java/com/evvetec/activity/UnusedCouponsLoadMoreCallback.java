/*
 * Fills the unused-coupon tab from a reply. The JSON body is parsed into Coupon beans, and
 * loadMoreFlag decides whether they replace activity.coupons (0) or are appended (1), after the
 * matching completion call on unusedAutoList. couponAdapter then redraws from the shared coupons
 * list.
 */
package com.evvetec.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evvetec.bean.Coupon;
import com.evvetec.callback.UserLoginListener;

import java.util.List;

/**
 * 获取未使用优惠券列表回调
 * */
final class UnusedCouponsLoadMoreCallback implements UserLoginListener {
	final CouponActivity activity;

	UnusedCouponsLoadMoreCallback(CouponActivity activity) {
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
		List<Coupon> coupons = JSON.parseArray(inputString.toString(),
				Coupon.class);
		switch (activity.loadMoreFlag) {
		// 点击未使用菜单刷新
		case 0:
			activity.unusedAutoList.onRefreshComplete();
			activity.coupons.clear();
			activity.coupons.addAll(coupons);
			break;
		// 点击未使用菜单加载更多
		case 1:
			activity.unusedAutoList.onLoadComplete();
			activity.coupons.addAll(coupons);
			break;

		}
		int listSize = coupons.size();
		int adapterSize = activity.coupons.size();

		// An empty reply passes 0; otherwise the whole list size is passed, e.g. 15 held plus 5
		// new gives 20.
		if (listSize <= 0) {
			activity.unusedAutoList.setResultSize(listSize);
		} else {
			activity.unusedAutoList.setResultSize(adapterSize);
		}
		activity.couponAdapter.notifyDataSetChanged();
	}
}
