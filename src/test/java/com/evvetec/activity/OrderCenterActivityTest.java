/*
 * Drives the order center screen the way a user would: it waits for data to load, switches tabs,
 * scrolls and pulls its lists, builds rows through the adapter and opens an order's details. The
 * static helpers build gestures on an AutoListView. `pullDown` and `scrollToEnd` each call
 * `showAllRows` first, because touch and scroll handling need laid-out children. `pageThenRefresh`
 * chains them and waits on a caller-supplied size after each step, so it works for any list whose
 * size reflects paging. Every check waits through `TestSupport.waitFor`, because the screens fill
 * their data asynchronously.
 */
package com.evvetec.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.TestSupport;
import com.evvetec.view.AutoListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderCenterActivityTest {

	/** A pull down the list, scrolled to its top, past its threshold, as a finger makes it. */
	static void pullDown(AutoListView list) {
		// Selecting row 0 puts the list at its top, which is the state in which a downward drag
		// counts as a pull rather than a scroll.
		list.setSelection(0);
		showAllRows(list);
		// All three events share down time t and take later event times, so they read as one
		// continuous gesture from a single finger.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// The finger moves from y=10 to y=400, a 390 px drag, which is meant to exceed the pull
		// threshold in one move.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400, 0));
	}

	/** Lays the list out tall enough to show every row. */
	static void showAllRows(ListView list) {
		// The list is measured and laid out at exactly 480×20000 px, which makes every row a
		// laid-out child; a zero-sized list would have no children to scroll or touch.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 20000);
	}

	/** The list come to rest with its last row in view. */
	static void scrollToEnd(AutoListView list) {
		showAllRows(list);
		// With every row laid out, the last visible position is the last row, so reporting the
		// idle state directly is read as coming to rest at the end.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Scrolls the list to its end, which loads the next page, then pulls it down, which reloads the first. */
	static void pageThenRefresh(AutoListView list, java.util.function.IntSupplier size, int paged, int first) {
		scrollToEnd(list);
		// The next page must have arrived before the pull; otherwise the pull could race the page
		// load and the final size would be ambiguous.
		TestSupport.waitFor(() -> size.getAsInt() == paged);
		pullDown(list);
		// `first` is smaller than `paged`, so the pull replaces the list with the first page
		// rather than appending to it.
		TestSupport.waitFor(() -> size.getAsInt() == first);
	}

	@Before
	public void setUp() {
		ShopTestSupport.start(true);
	}

	@Test
	public void tabsListTheUsersOrdersByStateWithPagingAndRefresh() {
		OrderCenterActivity a = Robolectric.buildActivity(OrderCenterActivity.class).setup().get();
		// Both the in-progress orders and the done tab's data are loaded when the screen starts,
		// before any tab is clicked.
		TestSupport.waitFor(() -> a.orders.size() == 10 && a.doneData.size() == 3);
		assertEquals("1012", a.orders.get(0).getOrder_id());
		// Worked example: the first page holds 10 orders, the end of the list adds 2 more to make
		// 12, and the pull reloads only the first 10.
		pageThenRefresh(a.doingList, () -> a.orders.size(), 12, 10);

		a.findViewById(R.id.orders_cancle_tab_id).performClick();
		// The cancel tab sets `currentTab` to 2, and the done tab sets it to 1; the wait checks
		// the index and the data together.
		TestSupport.waitFor(() -> a.currentTab == 2 && a.cancelData.size() == 2);
		assertEquals("取消", a.cancelData.get(0).get("order_status"));
		a.findViewById(R.id.orders_done_tab_id).performClick();
		TestSupport.waitFor(() -> a.currentTab == 1 && a.doneData.size() == 3);
		assertEquals("已结款", a.doneData.get(0).get("order_status"));
		// The selected tab's text takes this color after its click.
		assertEquals(0xFFFF6A06, ((TextView) a.findViewById(R.id.orders_done_tab_id)).getCurrentTextColor());
	}

	@Test
	public void payIconShowsOnlyOnOrdersAwaitingPaymentEvenOnReusedRows() {
		OrderCenterActivity a = Robolectric.buildActivity(OrderCenterActivity.class).setup().get();
		TestSupport.waitFor(() -> a.orders.size() == 10);
		// The index of the last order whose status is "5" is kept; this assumes the first page
		// contains at least one such order, or `awaiting` stays -1.
		int awaiting = -1;
		for (int i = 0; i < a.orders.size(); i++) {
			if ("5".equals(a.orders.get(i).getOrder_status())) awaiting = i;
		}
		// Passing null as convertView makes the adapter inflate a fresh row, so the pay button's
		// visibility comes only from this order.
		View row = a.tabAdapter.getView(awaiting, null, a.doingListView);
		assertEquals(View.VISIBLE, row.findViewById(R.id.order_button_pay).getVisibility());
		assertEquals("待付款", ((TextView) row.findViewById(R.id.order_status)).getText().toString());
		// The row made for the awaiting order is handed back as convertView for another order,
		// which checks that the adapter hides the pay button again on reuse.
		View reused = a.tabAdapter.getView(awaiting == 0 ? 1 : 0, row, a.doingListView);
		assertEquals(View.GONE, reused.findViewById(R.id.order_button_pay).getVisibility());
		// the pay button of a row made for another order names the order the row now shows
		View shown = a.tabAdapter.getView(awaiting, a.tabAdapter.getView(awaiting == 0 ? 1 : 0, null, a.doingListView), a.doingListView);
		// The inner getView builds a row for a different order and the outer one rebinds it, so
		// the toast proves the pay click reads the order the row shows now.
		shown.findViewById(R.id.order_button_pay).performClick();
		assertEquals("order_id:" + a.orders.get(awaiting).getOrder_id(), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rowOpensTheOrdersDetailsAndTheShopRowItsMenu() {
		OrderCenterActivity a = Robolectric.buildActivity(OrderCenterActivity.class).setup().get();
		TestSupport.waitFor(() -> a.orders.size() == 10);
		ListView list = a.doingListView;
		// Header views come first in the list's positions, so the first data row sits at an index
		// equal to the header count.
		int position = list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		Intent opened = shadowOf(a).getNextStartedActivity();
		assertEquals(FindOrderDetailsActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("1012", opened.getStringExtra("orderid"));

		FindOrderDetailsActivity d = Robolectric.buildActivity(FindOrderDetailsActivity.class, opened).setup().get();
		// The details screen sets `orderDetailHelper` only after its data arrives, so this wait
		// guards every field read below.
		TestSupport.waitFor(() -> d.orderDetailHelper != null);
		assertEquals("鲜果坊", d.shopName.getText().toString());
		assertEquals("新订单", d.orderFlag.getText().toString());
		assertEquals("张三", d.receiver.getText().toString());
		assertEquals("13800000001", d.phone.getText().toString());
		assertEquals("现金支付", d.payType.getText().toString());
		assertEquals(2, d.goodsList.getAdapter().getCount());
		assertEquals("¥27.0", d.goodsTotalCash.getText().toString());
		assertEquals("¥2.0", d.packageFee.getText().toString());
		assertEquals("¥5.0", d.transportCash.getText().toString());
		assertEquals("¥0.0", d.payMoney.getText().toString());
		// Worked total: 27.0 for goods plus a 2.0 package fee plus 5.0 transport makes 34.0; the
		// amount already paid is 0.0.
		assertEquals("¥34.0", d.totalCash.getText().toString());

		d.findViewById(R.id.order_shop_row).performClick();
		Intent shop = shadowOf(d).getNextStartedActivity();
		assertEquals(ShopCommodityActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("1003", shop.getStringExtra("shopId"));
		assertEquals("鲜果坊", shop.getStringExtra("shopName"));
	}
}
