package com.evvetec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.edmandroid.activity.R;
import com.evvetec.TestSupport;
import com.evvetec.callback.UserLoginListener;
import com.evvetec.http.UserLogin;
import com.evvetec.util.LocationProvider;
import com.evvetec.util.ShopcartUtil;

import org.junit.After;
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

    @After
    public void unpaid() {
        com.alipay.android.app.sdk.a.setPaid(false);
    }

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

    static void type(ShopcartOrderActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void submitRefused(ShopcartOrderActivity activity, String toast) {
        activity.findViewById(R.id.submitBtn).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.submitting);
    }

    static String call(Context context, String url) {
        String[] reply = new String[1];
        new UserLogin(context, new UserLoginListener() {
            public void onLoginRequired(Context c) {
            }

            public void onLoginFailed(Context c, String body) {
                reply[0] = body;
            }

            public void onAuthRetry() {
            }
        }).login(url);
        TestSupport.waitFor(() -> reply[0] != null);
        return reply[0];
    }

    @Test
    public void checksTheFormAppliesACouponAndPlacesCashOnDeliveryOrders() {
        Context context = ShopTestSupport.start(true);
        ShopcartOrderActivity activity = open(context, ShopcartActivityTest.OK, TEA);
        assertEquals("青年中路6号", activity.locationText.getText().toString());
        assertEquals("57.0", activity.totalText.getText().toString());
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

        View snacks = shop(activity, "老南通小吃");
        ((TextView) snacks.findViewById(R.id.couponText)).setText("YH0101");
        snacks.findViewById(R.id.sureBtn).performClick();
        TestSupport.waitFor(() -> snacks.findViewById(R.id.hasCouponText).isShown());
        assertEquals("21.0", ShopCommodityActivityTest.text(snacks, R.id.shopTotal));
        assertEquals("5.0", ShopCommodityActivityTest.text(snacks, R.id.shopPmoney));
        assertEquals("52.0", activity.totalText.getText().toString());
        View tea = shop(activity, "博物苑茶餐厅");

        assertEquals("立即配送", ShopCommodityActivityTest.text(tea, R.id.service_time));
        tea.findViewById(R.id.serviceLayout).performClick();
        ListView slots = ShopCommodityActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        slots.performItemClick(null, 1, 1);
        assertTrue(ShopCommodityActivityTest.text(tea, R.id.service_time).matches("\\d\\d:\\d\\d"));
        ((TextView) tea.findViewById(R.id.beizhuText)).setText("少放辣");
        activity.findViewById(R.id.paymentTypeBtn).performClick();
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.paymentTypeGroup)).check(R.id.payCash);
        assertEquals("1", activity.getPaymenttype());

        activity.findViewById(R.id.submitBtn).performClick();
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ShopcartOrderSuccessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShopcartUtil.getInstance(context).getShopcart().isEmpty());
        JSONArray orders = JSONArray.parseArray(call(context, "http://203.0.113.10:6060/AndroidServer/order/orderList?order_status=0&pageNum=1"));
        JSONObject first = orders.getJSONObject(0);
        JSONObject second = orders.getJSONObject(1);
        assertEquals("[21.0, 31.0]", new java.util.TreeSet<>(java.util.Arrays.asList(first.getString("order_price"), second.getString("order_price"))).toString());
        // the coupon is used now
        assertEquals("", call(context, "http://203.0.113.10:6060/ShopServer/shopcart/searchCouponAmount?coupon_no=YH0101"));
    }

    @Test
    public void withoutAKnownAddressTheLocationIsUsedAndAlipayAnswersWithItsMessage() {
        Context context = ShopTestSupport.start(true);
        LocationProvider.getInstance(context).getLocation().setAddress_id("999");
        ShopcartOrderActivity activity = open(context, ShopcartActivityTest.OK);
        assertEquals("南大街1号", activity.locationText.getText().toString());
        type(activity, R.id.addressDetail, "3单元");
        type(activity, R.id.phone, "13800000001");
        type(activity, R.id.name, "张三");
        activity.findViewById(R.id.paymentTypeBtn).performClick();
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.paymentTypeGroup)).check(R.id.payAlipay);
        activity.findViewById(R.id.submitBtn).performClick();
        TestSupport.waitFor(() -> "用户中途取消".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShopcartUtil.getInstance(context).getShopcart().isEmpty());

        com.alipay.android.app.sdk.a.setPaid(true);
        ShopcartOrderActivity paid = open(context, ShopcartActivityTest.OK);
        type(paid, R.id.addressDetail, "3单元");
        type(paid, R.id.phone, "13800000001");
        type(paid, R.id.name, "张三");
        paid.setPaymenttype("5");
        paid.findViewById(R.id.submitBtn).performClick();
        TestSupport.waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
