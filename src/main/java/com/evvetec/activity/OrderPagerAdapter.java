/*
 * Supplies the order center's three tab pages to a ViewPager and wires each page's list when the
 * pager builds that page. Building a page also triggers its setup. instantiateItem finds the
 * page's pull-to-refresh list in the activity, creates its adapter, stores both on the activity's
 * fields, registers the activity as refresh and load listener, resets the load mode and starts
 * that tab's first fetch. Response callbacks and click listeners later read those same activity
 * fields.
 */
package com.evvetec.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.edmandroid.activity.R;
import com.evvetec.adapter.OrderListAdapter;
import com.evvetec.adapter.SimpleBindingAdapter;
import com.evvetec.http.UserLogin;
import com.evvetec.view.AutoListView;

import java.util.List;

/**
 * ViewPager适配器 订单中心
 */
public final class OrderPagerAdapter extends PagerAdapter {
	/**
	 * Owning screen. Each page's setup writes its views, adapters and paging state into this
	 * activity's fields.
	 */
	final OrderCenterActivity activity;
	/**
	 * Pages in tab order, as instantiateItem expects: index 0 in progress, 1 completed, 2
	 * cancelled.
	 */
	public List<View> views;

	public OrderPagerAdapter(final OrderCenterActivity activity,
			final List<View> views) {
		this.activity = activity;
		this.views = views;
	}

	@Override
	public final int getCount() {
		return views.size();
	}

	@Override
	public final boolean isViewFromObject(final View view, final Object object) {
		return view == object;
	}

	@Override
	public final int getItemPosition(final Object object) {
		// POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so it
		// destroys and rebuilds them. That reruns the setup and the first fetch in
		// instantiateItem.
		return POSITION_NONE;
	}

	/**
	 * Inserts the page at index 0 of the pager and then binds that page's list according to its
	 * position. Positions outside 0 to 2 get the view with no setup.
	 */
	@Override
	public final Object instantiateItem(final View container, final int position) {

		((ViewPager) container).addView(views.get(position), 0);

		if (position == 0) {
			// 进行中
			activity.doingListView = (ListView) activity
					.findViewById(R.id.order_list_doing);

			// tabAdapter has to exist before the fetch below, because the in-progress response
			// handling calls notifyDataSetChanged on it.
			activity.tabAdapter = new OrderListAdapter(activity,
					activity.orders);

			// 绑下拉刷新事件
			activity.doingList = (AutoListView) activity
					.findViewById(R.id.order_list_doing);
			// The activity itself handles pull-to-refresh and load-more for all three lists.
			activity.doingList.setOnRefreshListener(activity);
			activity.doingList.setOnLoadListener(activity);
			activity.doingListView.setAdapter(activity.tabAdapter);

			// Both are reset before the request is built, because the URL reads doingPage and the
			// response handling reads loadMode.
			OrderCenterActivity.resetLoadMode(activity);
			OrderCenterActivity.resetDoingPage(activity);

			// The request goes through UserLogin with a callback that holds this adapter.
			// doingPage is appended as the pageNum query value.
			UserLogin orderCenter = new UserLogin(activity,
					new OrderDoingFirstLoadCallback(this));

			orderCenter
					.login("http://203.0.113.10:6060/AndroidServer/order/orderList?order_status=c&pageNum="
							+ activity.doingPage);

			activity.doingListView
					.setOnItemClickListener(new OrderDoingItemClickListener(
							this));
		}

		// Position 1 binds map rows from doneData. The key array and the id array must keep the
		// same length and order, since each key fills the view at its index.
		if (position == 1) {
			// 已完成
			activity.doneListView = (ListView) activity
					.findViewById(R.id.order_list_done);

			activity.doneAdapter = new SimpleBindingAdapter(activity,
					activity.doneData, R.layout.order_listview, new String[] {
							"order_time", "order_id", "order_shop_icon",
							"order_shop_name", "order_price", "order_status",
							"order_button_pay" }, new int[] { R.id.order_time,
							R.id.order_id, R.id.order_shop_icon,
							R.id.order_shop_name, R.id.order_price,
							R.id.order_status, R.id.order_button_pay });

			// 绑下拉刷新事件
			activity.doneList = (AutoListView) activity
					.findViewById(R.id.order_list_done);
			activity.doneList.setOnRefreshListener(activity);
			activity.doneList.setOnLoadListener(activity);
			activity.doneListView.setAdapter(activity.doneAdapter);

			OrderCenterActivity.resetLoadMode(activity);
			// Unlike position 0, this tab's fetch is left to the activity's loadDoneOrder. Only
			// the load mode is reset here.
			activity.loadDoneOrder();

			activity.doneListView
					.setOnItemClickListener(new OrderDoneItemClickListener(this));
		}

		// Position 2 uses the same layout and key mapping as position 1, backed by cancelData.
		if (position == 2) {
			// 已取消
			activity.cancelListView = (ListView) activity
					.findViewById(R.id.order_list_cancel);

			activity.cancelAdapter = new SimpleBindingAdapter(activity,
					activity.cancelData, R.layout.order_listview, new String[] {
							"order_time", "order_id", "order_shop_icon",
							"order_shop_name", "order_price", "order_status",
							"order_button_pay" }, new int[] { R.id.order_time,
							R.id.order_id, R.id.order_shop_icon,
							R.id.order_shop_name, R.id.order_price,
							R.id.order_status, R.id.order_button_pay });

			// 绑下拉刷新事件
			activity.cancelList = (AutoListView) activity
					.findViewById(R.id.order_list_cancel);
			activity.cancelList.setOnRefreshListener(activity);
			activity.cancelList.setOnLoadListener(activity);
			activity.cancelListView.setAdapter(activity.cancelAdapter);

			OrderCenterActivity.resetLoadMode(activity);
			// Same pattern as the completed tab: reset the load mode, then let the activity fetch.
			activity.loadCancelOrder();
			activity.cancelListView
					.setOnItemClickListener(new OrderCancelItemClickListener(
							this));
		}

		// The page view itself is the key object, which isViewFromObject compares by identity.
		return views.get(position);
	}

	/**
	 * Removes the page by its index in views, so that list must keep its order while pages are
	 * attached.
	 */
	@Override
	public final void destroyItem(final View container, final int position,
			final Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

}
