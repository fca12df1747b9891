/*
 * Supplies the coupon pages to a ViewPager. Each time page 0, 1 or 2 is created, it wires that
 * page's list into CouponActivity: it looks up the list, builds an adapter, registers the activity
 * as refresh and load listener, resets loadMoreFlag and starts the first load. Lists, adapters and
 * paging counters all live on the activity.
 */
package com.evvetec.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.edmandroid.activity.R;
import com.evvetec.adapter.CouponAdapter;
import com.evvetec.http.UserLogin;
import com.evvetec.view.AutoListView;

import java.util.List;

public final class CouponPagerAdapter extends PagerAdapter {
	final CouponActivity activity;
	/**
	 * Page views in pager order; only indexes 0, 1 and 2 get list wiring, and any further page is
	 * just added and removed.
	 */
	public List<View> views;

	public CouponPagerAdapter(CouponActivity couponActivity, List views) {
		this.activity=couponActivity;
		this.views=views;
	}

	@Override
	public final int getItemPosition(Object object) {
		// POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, which reruns
		// the setup and first fetch below.
		return POSITION_NONE;
	}

	/**
	 * The page is attached before the lookups because they go through the activity's findViewById,
	 * which finds the list only once it is in the pager.
	 */
	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position), 0);

		if (position == 0) {
			this.activity.unusedListView = ((ListView) activity.findViewById(R.id.unused_coupons_list_id));
			this.activity.couponAdapter = new CouponAdapter(this.activity, this.activity.coupons);

			// Same id as unusedListView, so both fields hold one object, seen once as ListView and
			// once as AutoListView.
			this.activity.unusedAutoList = ((AutoListView) activity.findViewById(R.id.unused_coupons_list_id));

			this.activity.unusedAutoList.setOnRefreshListener(this.activity);
			this.activity.unusedAutoList.setOnLoadListener(this.activity);
			this.activity.couponAdapter.setOnAdapterChangeListener(this.activity);
			this.activity.unusedListView.setAdapter(this.activity.couponAdapter);
			activity.loadMoreFlag = 0;
			// Paging restarts on every creation, so the request asks for state=0 and pageNum=1,
			// and UnusedCouponsPageCallback gets the reply.
			activity.unusedPage = 1;
			new UserLogin(activity, new UnusedCouponsPageCallback(this)).login("http://203.0.113.10:6060/AppServer/coupon/couponList?state=0&pageNum=" + activity.unusedPage);
		}

		if (position == 1) {
			this.activity.usedListView = ((ListView) activity.findViewById(R.id.used_coupons_list_id));

			// Each map in usedItems gives four keys that fill the row layout's four text views in
			// the same order.
			this.activity.usedAdapter = new SimpleAdapter(this.activity, this.activity.usedItems, R.layout.coupon_used_listview, new String[] { "coupon_no_listview", "coupon_amount_listview", "coupon_usetime_listview", "coupon_orderid_listview" }, new int[] { R.id.coupon_no_listview, R.id.coupon_amount_listview, R.id.coupon_usetime_listview, R.id.coupon_orderid_listview });

			this.activity.usedAutoList = ((AutoListView) activity.findViewById(R.id.used_coupons_list_id));
			this.activity.usedAutoList.setOnRefreshListener(this.activity);
			this.activity.usedAutoList.setOnLoadListener(this.activity);
			this.activity.usedListView.setAdapter(this.activity.usedAdapter);
			activity.loadMoreFlag = 0;
			activity.fetchUsedItems();
		}

		if (position == 2) {
			this.activity.overdueListView = ((ListView) activity.findViewById(R.id.overdue_coupons_list_id));
			// Overdue rows reuse the used-coupon row layout and keys, so both pages show the same
			// four columns.
			this.activity.overdueAdapter = new SimpleAdapter(this.activity, this.activity.overdueItems, R.layout.coupon_used_listview, new String[] { "coupon_no_listview", "coupon_amount_listview", "coupon_usetime_listview", "coupon_orderid_listview" }, new int[] { R.id.coupon_no_listview, R.id.coupon_amount_listview, R.id.coupon_usetime_listview, R.id.coupon_orderid_listview });

			this.activity.overdueAutoList = ((AutoListView) activity.findViewById(R.id.overdue_coupons_list_id));
			this.activity.overdueAutoList.setOnRefreshListener(this.activity);
			this.activity.overdueAutoList.setOnLoadListener(this.activity);
			this.activity.overdueListView.setAdapter(this.activity.overdueAdapter);

			activity.loadMoreFlag = 0;
			activity.fetchOverdueItems();
		}
		// The view itself is the page key, matched by identity in isViewFromObject.
		return views.get(position);
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public final int getCount() {
		return views.size();
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
