package com.evvetec.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.TestSupport;
import com.evvetec.bean.ShopcartCommodity;
import com.evvetec.util.ShopcartUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The order screen's coupon block, reached from the cart. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutCouponTest {

	ShopcartOrderActivity order;
	View shop;

	@Before
	public void setUp() {
		OrderCenterActivityTest.loginAs("13800000001");
		BuyintimeActivityTest.locateAt("南大街", 32.0305, 120.8645);
		// two 红烧肉 of 老南通小吃: 44 + package 2 + freight 3 = 49
		ShopcartCommodity item = new ShopcartCommodity();
		item.setShopid("1001");
		item.setCid("1001103");
		item.setKey("1001103_1_1");
		ShopcartUtil.getInstance(RuntimeEnvironment.getApplication()).updateShopcartItemNum(item, 2);
		ShopcartActivity cart = Robolectric.buildActivity(ShopcartActivity.class).setup().get();
		TestSupport.waitFor(() -> cart.shopcartLayout.getChildCount() == 1);
		cart.findViewById(R.id.settleBtn).performClick();
		TestSupport.waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
		Intent next = shadowOf(cart).getNextStartedActivity();
		order = Robolectric.buildActivity(ShopcartOrderActivity.class, next).setup().get();
		shop = ((LinearLayout) order.findViewById(R.id.shopListLayout)).getChildAt(0);
		ShadowToast.reset();
	}

	String text(int id) {
		return ((TextView) shop.findViewById(id)).getText().toString();
	}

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
		assertEquals("已优惠：5", text(R.id.hasCouponText));
		assertEquals("44.0", text(R.id.shopTotal));
		assertEquals("5.0", text(R.id.shopPmoney));
		assertEquals("44.0", order.totalText.getText().toString());
		Button button = shop.findViewById(R.id.sureBtn);
		assertEquals("取消", button.getText().toString());

		button.performClick();
		assertEquals(View.GONE, shop.findViewById(R.id.hasCouponText).getVisibility());
		assertEquals(View.VISIBLE, shop.findViewById(R.id.couponText).getVisibility());
		assertEquals("49.0", text(R.id.shopTotal));
		assertEquals("0.0", text(R.id.shopPmoney));
		assertEquals("49.0", order.totalText.getText().toString());
		assertEquals("确定", button.getText().toString());
	}
}
