/*
 * Robolectric tests of the shopping cart screen. open writes the cart preference in the JSON shape
 * that the menu screens store and waits until one shop view exists per entry. shop and line find
 * views by shop name and take a shop's first line, and answer clicks yes or no on the latest
 * confirm dialog. The tests check the totals while counts change, settle's refusals and confirm,
 * the login redirect, the data handed to the order screen, and the empty cart. settle is reused by
 * the order tests to reach the order screen.
 */
package com.evvetec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.edmandroid.activity.R;
import com.evvetec.TestSupport;
import com.evvetec.dialog.ConfirmDialog;
import com.evvetec.util.CommonUtil;
import com.evvetec.util.ShopcartUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShopcartActivityTest {
    /** 老南通小吃 22.0 (start 20, fee 3), 濠河面馆 9.0 (start 12, fee 2), 南大街烧烤 18.0 (resting), 星湖海鲜 33.0 (out of range). */
    static final String OK = "\"1001\":{\"1001103\":{\"1001103_1_1\":1}}";
    static final String LOW = "\"1004\":{\"1004101\":{\"1004101_1_1\":1}}";
    static final String CLOSED = "\"1005\":{\"1005101\":{\"1005101_1_1\":1}}";
    static final String FAR = "\"1014\":{\"1014101\":{\"1014101_1_1\":1}}";

    /** Opens the cart holding the given shops' lines (as the menu screens store them). */
    static ShopcartActivity open(Context context, String... shops) {
        // The preference key ends with the saved user id, or with nothing when no one is logged
        // in, so a cart written here is the one that user's screen loads.
        String user = CommonUtil.getPref(context, "userid");
        // Each constant is a shop-id entry without braces, so joining them with commas and
        // wrapping the result in braces gives one JSON object; for example, OK and LOW give
        // {"1001":{...},"1004":{...}}.
        CommonUtil.savePref(context, "shopcart" + (user == null ? "" : user), "{" + String.join(",", shops) + "}");
        ShopcartActivity activity = Robolectric.buildActivity(ShopcartActivity.class).setup().get();
        // Shop views are built after the prices load, so the child count only reaches the number
        // of shops once the screen is ready.
        TestSupport.waitFor(() -> activity.shopcartLayout.getChildCount() == shops.length);
        return activity;
    }

    /**
     * Returns null when no shop has that name, which the tests use to check that a shop was
     * removed.
     */
    static View shop(ShopcartActivity activity, String name) {
        for (int i = 0; i < activity.shopcartLayout.getChildCount(); i++) {
            View item = activity.shopcartLayout.getChildAt(i);
            if (name.equals(ShopCommodityActivityTest.text(item, R.id.shopName))) {
                return item;
            }
        }
        return null;
    }

    static View line(View shop) {
        return ((LinearLayout) shop.findViewById(R.id.cartLayout)).getChildAt(0);
    }

    /**
     * Fails unless the newest dialog is a showing ConfirmDialog, so a plain message dialog cannot
     * be answered by mistake.
     */
    static void answer(boolean sure) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        dialog.getButton(sure ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        // Zero time still runs the messages already posted, such as the list rebuild after a
        // removal.
        ShopTestSupport.run(0);
    }

    @Test
    public void pricesTheCartAndKeepsItsTotalsWhileEditing() {
        Context context = ShopTestSupport.start(false);
        ShopcartActivity activity = open(context, OK, LOW, CLOSED, FAR);
        // The grand total adds every shop's goods plus its fee, including the resting and
        // out-of-range shops: for instance, removing the resting shop later takes 75.0 down to
        // 52.0.
        assertEquals("100.0", activity.totalText.getText().toString());
        View low = shop(activity, "濠河面馆");
        assertEquals(View.VISIBLE, low.findViewById(R.id.startPriceLayout).getVisibility());
        // With 9.0 of goods against a start price of 12, the amount still missing is 12 - 9 = 3.0.
        assertEquals("3.0", ShopCommodityActivityTest.text(low, R.id.disPrice));
        assertEquals(View.VISIBLE, shop(activity, "南大街烧烤").findViewById(R.id.closeLayout).getVisibility());
        assertFalse(line(shop(activity, "南大街烧烤")).findViewById(R.id.num).isEnabled());
        assertEquals(View.VISIBLE, shop(activity, "星湖海鲜").findViewById(R.id.overTransportLayout).getVisibility());
        // Lines of resting and out-of-range shops cannot be edited, so their count field and plus
        // button are disabled.
        assertFalse(line(shop(activity, "星湖海鲜")).findViewById(R.id.addNum).isEnabled());

        line(low).findViewById(R.id.addNum).performClick();
        // Two items at 9.0 give 18.0; adding the fee of 2 gives a shop total of 20.0, and the
        // grand total rises by 9 to 109.0.
        assertEquals("18.0", ShopCommodityActivityTest.text(low, R.id.goodsTotal));
        assertEquals("20.0", ShopCommodityActivityTest.text(low, R.id.shopTotal));
        assertEquals("109.0", activity.totalText.getText().toString());
        // 18.0 reaches the start price of 12, so the warning about the missing amount is hidden.
        assertEquals(View.GONE, low.findViewById(R.id.startPriceLayout).getVisibility());
        // going to 0 asks first; a cancel puts the count back
        line(low).findViewById(R.id.minusNum).performClick();
        line(low).findViewById(R.id.minusNum).performClick();
        answer(false);
        assertEquals("1", ((EditText) line(low).findViewById(R.id.num)).getText().toString());
        assertEquals("100.0", activity.totalText.getText().toString());
        // a cleared count reads as 0 to − and +
        ((EditText) line(low).findViewById(R.id.num)).setText("");
        line(low).findViewById(R.id.minusNum).performClick();
        assertEquals("0", ((EditText) line(low).findViewById(R.id.num)).getText().toString());
        ((EditText) line(low).findViewById(R.id.num)).setText("");
        line(low).findViewById(R.id.addNum).performClick();
        assertEquals("1", ((EditText) line(low).findViewById(R.id.num)).getText().toString());
        assertEquals("100.0", activity.totalText.getText().toString());

        View ok = shop(activity, "老南通小吃");
        ((EditText) line(ok).findViewById(R.id.num)).setText("3");
        assertEquals("69.0", ShopCommodityActivityTest.text(ok, R.id.shopTotal));
        assertEquals("144.0", activity.totalText.getText().toString());
        ((EditText) line(ok).findViewById(R.id.num)).setText("0");
        answer(true);
        assertNull(shop(activity, "老南通小吃"));
        assertEquals("75.0", activity.totalText.getText().toString());

        shop(activity, "南大街烧烤").findViewById(R.id.deleteBtn).performClick();
        answer(true);
        assertNull(shop(activity, "南大街烧烤"));
        assertEquals("52.0", activity.totalText.getText().toString());
        // Removals are written back to the stored cart, so only the two remaining shop ids are
        // left, with the noodle line still at count 1.
        JSONObject cart = ShopcartUtil.getInstance(context).getShopcart();
        // Sorting the keys in a TreeSet makes the comparison independent of JSON key order.
        assertEquals("[1004, 1014]", new java.util.TreeSet<>(cart.keySet()).toString());
        assertEquals(1, cart.getJSONObject("1004").getJSONObject("1004101").getIntValue("1004101_1_1"));

        // The shop's name opens its menu screen with FLAG_ACTIVITY_CLEAR_TOP set, so an instance
        // already in the back stack is reused.
        shop(activity, "濠河面馆").findViewById(R.id.shopName).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("1004", started.getStringExtra("shopId"));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    static void goSettle(ShopcartActivity activity) {
        AddressAreaSupport.click(activity, activity.getString(R.string.shopcart_settle));
    }

    /** Settles the cart, answering sure when asked. */
    static Intent settle(ShopcartActivity activity) {
        // Clears dialogs left by earlier steps, so the check below only sees one raised by this
        // settle click.
        ShadowAlertDialog.reset();
        goSettle(activity);
        // A confirm appears only when settling can go ahead for just part of the cart; otherwise
        // the click goes straight on.
        if (ShadowAlertDialog.getLatestAlertDialog() instanceof ConfirmDialog) {
            answer(true);
        }
        // Settling may wait on a server reply, so the helper blocks until some activity has been
        // started.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settleRefusesCartsThatCannotBeOrderedAndAsksForTheLogin() {
        Context context = ShopTestSupport.start(false);
        // Each refusal uses a fresh screen with a single kind of failing shop: below its start
        // price, out of range, or resting.
        String[][] refusals = {{LOW, "未达到起送价，无法结算"}, {FAR, "所有商家都超出配送范围，无法结算"}, {CLOSED, "所有商家都已休息，无法结算"}};
        for (String[] refusal : refusals) {
            goSettle(open(context, refusal[0]));
            assertEquals(refusal[1], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
        // With one shop ready and one below its start price, settling asks before going on without
        // the low shop.
        ShopcartActivity activity = open(context, OK, LOW);
        goSettle(activity);
        assertEquals("部分商家未达起送价，是否继续结算？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Logged out, yes leads to the login screen, which is told which screen called it through
        // the activity extra.
        Intent login = settle(activity);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("ShopcartActivity", login.getStringExtra("activity"));
    }

    @Test
    public void settleOpensTheOrderScreenWithTheShopsThatQualify() {
        Context context = ShopTestSupport.start(true);
        // Logged in, settle passes the order screen a JSON data extra that holds only the shop
        // meeting its start price.
        Intent order = settle(open(context, OK, LOW));
        assertEquals(ShopcartOrderActivity.class.getName(), order.getComponent().getClassName());
        JSONObject data = JSONObject.parseObject(order.getStringExtra("data"));
        assertEquals(1, data.getJSONArray("shopcarts").size());
        assertEquals("26.0", data.getJSONArray("shopcarts").getJSONObject(0).getString("pay"));
        assertEquals("26.0", data.getString("total"));
        assertTrue(data.getJSONArray("coupons").size() > 0);
    }

    @Test
    public void anEmptyCartShowsItsEmptyViewAndSettlesNothing() {
        ShopTestSupport.start(false);
        ShopcartActivity activity = Robolectric.buildActivity(ShopcartActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(0, activity.shopcartLayout.getChildCount());
        // With no shops, settling starts nothing.
        goSettle(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
