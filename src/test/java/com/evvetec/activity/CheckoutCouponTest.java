/*
 * Opens the order screen for two items from one shop through ShopcartOrderActivityTest.open and
 * checks that shop's coupon block. A coupon worth more than the goods is refused with a toast. A
 * valid one is taken off both the shop total and the grand total, and the button turns to cancel;
 * cancelling restores everything.
 */
package com.evvetec.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.edmandroid.activity.R;
import com.evvetec.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The order screen's coupon block, reached from the cart. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutCouponTest {

	ShopcartOrderActivity order;
	View shop;

	@Before
	public void setUp() {
		// two 红烧肉 of 老南通小吃: 44 + package 2 + freight 3 = 49
		order = ShopcartOrderActivityTest.open(ShopTestSupport.start(true), "\"1001\":{\"1001103\":{\"1001103_1_1\":2}}");
		shop = ShopcartOrderActivityTest.shop(order, "老南通小吃");
		// Clears toasts raised while the order was opening, so the waits below see only toasts
		// from the coupon actions.
		ShadowToast.reset();
	}

	String text(int id) {
		return ShopCommodityActivityTest.text(shop, id);
	}

	/**
	 * Typing a code and pressing the button applies a coupon; once one is applied, the same button
	 * cancels it.
	 */
	void applyCoupon(String code) {
		((EditText) shop.findViewById(R.id.couponText)).setText(code);
		shop.findViewById(R.id.sureBtn).performClick();
	}

	@Test
	public void couponAboveTheShopTotalIsRefusedAnotherSubtractedAndCancelRestores() {
		assertEquals("49.0", order.totalText.getText().toString());
		applyCoupon("YH0201");
		TestSupport.waitFor(() -> "优惠券金额大于商品金额无法使用".equals(ShadowToast.getTextOfLatestToast()));
		applyCoupon("YH0101");
		TestSupport.waitFor(() -> shop.findViewById(R.id.hasCouponText).getVisibility() == View.VISIBLE);
		// YH0101 is worth 5: the shop total falls from 49 to 44, the discount reads 5.0, and with
		// only one shop the grand total follows to 44.0.
		assertEquals("已优惠：5", text(R.id.hasCouponText));
		assertEquals("44.0", text(R.id.shopTotal));
		assertEquals("5.0", text(R.id.shopPmoney));
		assertEquals("44.0", order.totalText.getText().toString());
		Button button = shop.findViewById(R.id.sureBtn);
		assertEquals("取消", button.getText().toString());

		// Cancelling hides the applied line, shows the code field again, and resets the discount
		// to 0.0 and both totals to 49.0.
		button.performClick();
		assertEquals(View.GONE, shop.findViewById(R.id.hasCouponText).getVisibility());
		assertEquals(View.VISIBLE, shop.findViewById(R.id.couponText).getVisibility());
		assertEquals("49.0", text(R.id.shopTotal));
		assertEquals("0.0", text(R.id.shopPmoney));
		assertEquals("49.0", order.totalText.getText().toString());
		assertEquals("确定", button.getText().toString());
	}
}
