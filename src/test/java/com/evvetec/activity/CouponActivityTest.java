/*
 * Tests the coupon screen: the unused, used and expired tabs with paging and refresh, and giving
 * an unused coupon to another user by phone number. present drives the adapter's own row view to
 * open the transfer popup, confirm fills it in, and waitForToast waits for the server's answer.
 * The transfer test ends by logging in as the receiver to check that the coupon moved.
 */
package com.evvetec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.TestSupport;
import com.evvetec.http.HttpSession;
import com.evvetec.util.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

	@Before
	public void setUp() {
		ShopTestSupport.start(true);
	}

	static CouponActivity open() {
		CouponActivity a = Robolectric.buildActivity(CouponActivity.class).setup().get();
		// Waits for the first page of ten unused coupons before returning.
		TestSupport.waitFor(() -> a.coupons.size() == 10);
		return a;
	}

	@Test
	public void tabsListUnusedUsedAndExpiredCouponsWithPagingAndRefresh() {
		CouponActivity a = open();
		assertEquals("YH0101", a.coupons.get(0).getCoupon_no());
		// Paging brings the unused list to 12 and refreshing returns it to 10.
		OrderCenterActivityTest.pageThenRefresh(a.unusedAutoList, () -> a.coupons.size(), 12, 10);

		a.findViewById(R.id.usedcoupons_tab_id).performClick();
		TestSupport.waitFor(() -> a.currentTab == 1 && a.usedItems.size() == 2);
		// Rows on the used and expired tabs are maps keyed by listview field names and hold text
		// already formatted for display.
		assertEquals("使用订单: 1002", a.usedItems.get(0).get("coupon_orderid_listview"));
		a.findViewById(R.id.overduecoupons_tab_id).performClick();
		TestSupport.waitFor(() -> a.currentTab == 2 && a.overdueItems.size() == 2);
		assertEquals("YH0401", a.overdueItems.get(0).get("coupon_no_listview"));
	}

	/** Opens the transfer popup of a row, on a row view first built for the first coupon and then reused. */
	static PopupWindow present(CouponActivity a, int position) {
		// Rebinding a row built for position 0 checks that the adapter moves the click to the new
		// position, so the popup must show that row's coupon.
		View row = a.couponAdapter.getView(0, null, a.unusedListView);
		a.couponAdapter.getView(position, row, a.unusedListView).findViewById(R.id.coupon_present_listview).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup;
	}

	/** Types the phone number into the popup and confirms. */
	static void confirm(PopupWindow popup, String phone) {
		((EditText) popup.getContentView().findViewById(R.id.present_coupon_phone_text)).setText(phone);
		popup.getContentView().findViewById(R.id.present_coupon_sure).performClick();
	}

	static void waitForToast(String text) {
		TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void presentingACouponRefusesBadNumbersAndMovesItToTheOtherUser() {
		// stale loads its list before the transfer and keeps the old rows, so it can try to give
		// away the same coupon a second time.
		CouponActivity stale = open();
		CouponActivity a = open();
		PopupWindow popup = present(a, 1);
		assertEquals("YH0102", ((TextView) popup.getContentView().findViewById(R.id.present_coupon_no)).getText().toString());
		confirm(popup, "");
		// An empty number is refused on the device before any request, so no wait is needed.
		assertEquals("请输入转赠号码", ShadowToast.getTextOfLatestToast());
		// This is the logged-in user's own number.
		confirm(popup, "13800000001");
		waitForToast("优惠券不能转赠给自己");
		confirm(popup, "13900000000");
		waitForToast("转赠号码不存在");
		confirm(popup, "13800000002");
		waitForToast("转赠成功");
		// On success the popup closes and the list reloads: the coupon given away is gone, the
		// next one moves up, and the count drops from 10 to 9.
		assertFalse(popup.isShowing());
		assertEquals("YH0103", a.coupons.get(1).getCoupon_no());
		assertEquals(9, a.couponAdapter.getCount());
		// another screen still lists the coupon given away: the stand-in refuses it
		confirm(present(stale, 1), "13800000002");
		waitForToast("优惠券不存在或已使用，请重新输入");

		// Clearing cookies drops the session, so the next screen logs in again with the new userid
		// preference.
		HttpSession.getInstance().getCookieStore().clear();
		Context app = RuntimeEnvironment.getApplication();
		CommonUtil.savePref(app, "userid", "13800000002");
		CouponActivity other = Robolectric.buildActivity(CouponActivity.class).setup().get();
		// The receiver now holds two coupons, with the one just received first.
		TestSupport.waitFor(() -> other.coupons.size() == 2);
		assertEquals("YH0102", other.coupons.get(0).getCoupon_no());
	}
}
