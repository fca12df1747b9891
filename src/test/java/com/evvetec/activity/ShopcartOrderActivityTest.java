/*
 * Robolectric tests of the order screen reached through the cart. open fills the cart, settles it
 * through ShopcartActivityTest, and starts the order screen with the intent that settling
 * produced. type, submit and payBy fill in the form, press the submit button, and choose a payment
 * option in its dialog. submitRefused expects a refusal toast and a cleared submitting flag. The
 * tests cover form checks, delivery times, remarks, a cash order and an Alipay order, and then
 * read the order list to see what was placed.
 */
package com.evvetec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.TestSupport;
import com.evvetec.util.LocationProvider;
import com.evvetec.util.ShopcartUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopcartOrderActivityTest {
    /** 博物苑茶餐厅 27.0 + 1.0 package fee (start 25, fee 3). */
    static final String TEA = "\"1007\":{\"1007102\":{\"1007102_1_1\":1}}";

    /**
     * Needs a logged-in start, or settling would end on the login screen instead of giving an
     * order intent.
     */
    static ShopcartOrderActivity open(Context context, String... shops) {
        Intent order = ShopcartActivityTest.settle(ShopcartActivityTest.open(context, shops));
        return Robolectric.buildActivity(ShopcartOrderActivity.class, order).setup().get();
    }

    static View shop(ShopcartOrderActivity activity, String name) {
        for (View shop : activity.shopViews) {
            if (name.equals(ShopCommodityActivityTest.text(shop, R.id.shopName))) {
                return shop;
            }
        }
        return null;
    }

    /**
     * Sets the field directly, so no click on it is involved.
     */
    static void type(ShopcartOrderActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void submit(ShopcartOrderActivity activity) {
        AddressAreaSupport.click(activity, activity.getString(R.string.shopcart_order_submit_btn));
    }

    /**
     * The payment choice is made in the dialog that the other-payment button opens, by checking
     * one of its radio buttons.
     */
    static void payBy(ShopcartOrderActivity activity, int choice) {
        AddressAreaSupport.click(activity, activity.getString(R.string.shopcart_order_other_payment));
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.paymentTypeGroup)).check(choice);
    }

    static void submitRefused(ShopcartOrderActivity activity, String toast) {
        submit(activity);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // After a refused submit the submitting flag must be false again, or the next submit in
        // the same test would be blocked.
        assertFalse(activity.submitting);
    }

    @Test
    public void checksTheFormAndPlacesCashOnDeliveryOrders() {
        Context context = ShopTestSupport.start(true);
        // the user's saved address 1 was chosen as the location
        LocationProvider.getInstance(context).getLocation().setAddress_id("1");
        // The delivery address shown comes from the saved address chosen as the location.
        ShopcartOrderActivity activity = open(context, ShopcartActivityTest.OK, TEA);
        assertEquals("青年中路6号", activity.locationText.getText().toString());
        // Two orders: 26.0 for the first shop, plus 27.0 + 1.0 package fee + 3 delivery fee = 31.0
        // for the tea shop, gives 57.0.
        assertEquals("57.0", activity.totalText.getText().toString());
        // Fields are checked in a fixed order: address detail, then an empty phone, then the
        // phone's format, then the contact name. Each step fills the previously failing field so
        // the next check is reached.
        type(activity, R.id.addressDetail, "");
        submitRefused(activity, "请填写详细地址");
        type(activity, R.id.addressDetail, "3单元");
        type(activity, R.id.phone, "");
        submitRefused(activity, "请填写手机号码");
        type(activity, R.id.phone, "123");
        submitRefused(activity, "手机号码格式不正确");
        type(activity, R.id.phone, "13800000001");
        type(activity, R.id.name, "");
        submitRefused(activity, "请填写联系人");
        type(activity, R.id.name, "张三");

        View tea = shop(activity, "博物苑茶餐厅");

        assertEquals("立即配送", ShopCommodityActivityTest.text(tea, R.id.service_time));
        // Tapping the shop's delivery time opens a dialog listing time slots; slot 0 is taken to
        // be the default, so slot 1 is the first real time, shown as HH:MM.
        tea.findViewById(R.id.serviceLayout).performClick();
        ListView slots = ShopCommodityActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        slots.performItemClick(null, 1, 1);
        assertTrue(ShopCommodityActivityTest.text(tea, R.id.service_time).matches("\\d\\d:\\d\\d"));
        ((TextView) tea.findViewById(R.id.beizhuText)).setText("少放辣");
        payBy(activity, R.id.payCash);
        // Choosing the cash radio button sets the payment type code to 1.
        assertEquals("1", activity.getPaymenttype());

        submit(activity);
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ShopcartOrderSuccessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Placing the order empties the stored cart.
        assertTrue(ShopcartUtil.getInstance(context).getShopcart().isEmpty());
        // the order list shows both new orders first
        OrderCenterActivity orders = Robolectric.buildActivity(OrderCenterActivity.class).setup().get();
        TestSupport.waitFor(() -> orders.orders.size() == 10);
        // The two new orders lead the list in some order, so their prices are sorted before being
        // compared with 26.0 and 31.0.
        assertEquals("[26.0, 31.0]", new java.util.TreeSet<>(java.util.Arrays.asList(orders.orders.get(0).getOrder_price(), orders.orders.get(1).getOrder_price())).toString());
    }

    @Test
    public void withTheDeviceLocationItsStreetIsShownAndAlipayAnswersWithItsMessage() {
        Context context = ShopTestSupport.start(true);
        ShopcartOrderActivity activity = open(context, ShopcartActivityTest.OK);
        // Without a saved address id, the street of the device location from ShopTestSupport.start
        // is shown.
        assertEquals("南大街1号", activity.locationText.getText().toString());
        type(activity, R.id.addressDetail, "3单元");
        type(activity, R.id.phone, "13800000001");
        type(activity, R.id.name, "张三");
        payBy(activity, R.id.payAlipay);
        submit(activity);
        // The Alipay step ends with the toast named in the wait, and no success screen is opened.
        TestSupport.waitFor(() -> "用户中途取消".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The cart is emptied even though payment did not finish, because the order was already
        // placed.
        assertTrue(ShopcartUtil.getInstance(context).getShopcart().isEmpty());
        // the order stays awaiting payment
        OrderCenterActivity orders = Robolectric.buildActivity(OrderCenterActivity.class).setup().get();
        TestSupport.waitFor(() -> orders.orders.size() == 10);
        assertEquals("5", orders.orders.get(0).getOrder_status());
    }
}
