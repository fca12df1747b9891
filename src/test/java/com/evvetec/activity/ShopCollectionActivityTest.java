/*
 * Exercises the shop collection screen: it loads and pages the collected shops, opens a shop,
 * cancels a collection after confirming, and refreshes by pulling. The tests reuse row and tap
 * helpers from other shop tests, and they wait for toasts and list sizes because the list loads
 * asynchronously. Touch mode is switched on before each test and off after it, because it changes
 * how the list places its selection when data arrives.
 */
package com.evvetec.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import com.edmandroid.activity.R;
import com.evvetec.TestSupport;

import org.robolectric.shadows.ShadowInstrumentation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopCollectionActivityTest {

    @Before
    public void setUp() {
        ShopTestSupport.start(true);
        // a phone's list is in touch mode: the selection does not move onto the first row when data arrives
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
    }

    @After
    public void tearDown() {
        // Touch mode is instrumentation-wide state, so it is reset after each test to keep it from
        // leaking into other test classes.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
    }

    @Test
    public void listsLoadsMoreRefreshesOpensAndCancelsAfterConfirming() {
        ShopCollectionActivity activity = Robolectric.buildActivity(ShopCollectionActivity.class).setup().get();
        TestSupport.waitFor(() -> activity.collections.size() == 10);
        assertEquals("老南通小吃", activity.collections.get(0).getShopname());

        // Row 1 is the second collected shop, so the opened menu screen gets shop id "1002".
        ShopListActivityTest.tapRow(activity.autoListView, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopCommodityActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1002", started.getStringExtra("shopId"));

        // The row is taken as the list shows it, so the click goes through the real child view and
        // its cancel button.
        ShopCommodityActivityTest.row(activity.autoListView, 2).findViewById(R.id.coll_cancelbtn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要取消收藏吗？", shadowOf(dialog).getMessage().toString());
        // The dialog's negative button is the one that confirms the cancel on this screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // Worked example: 10 shops minus the canceled "1003" leaves 9, and the shop at index 2
        // moves up to "1004".
        assertEquals(9, activity.collections.size());
        assertEquals("1004", activity.collections.get(2).getShopid());
        // the list is still at its top: a pull refreshes it from the first page, then its end loads the next
        long t = SystemClock.uptimeMillis();
        activity.autoListView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        activity.autoListView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 410, 0));
        activity.autoListView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 410, 0));
        // A pull reloads the first page, which fills back up to 10 now that one shop has left the
        // collection.
        TestSupport.waitFor(() -> activity.collections.size() == 10);

        // Selecting the second-to-last row brings the list's end into view.
        activity.autoListView.setSelection(activity.autoListView.getCount() - 2);
        // Running the looper for 100 ms lets the selection lay the list out before the idle state
        // is reported.
        ShopTestSupport.run(100);
        activity.autoListView.onScrollStateChanged(activity.autoListView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        TestSupport.waitFor(() -> activity.collections.size() == 11);
        // The next page appends one shop, making 11, and it is "1012", the shop after the first
        // page's last.
        assertEquals("1012", activity.collections.get(10).getShopid());
    }

    @Test
    public void cancelOnAReusedRowCancelsTheShopTheRowNowShows() {
        ShopCollectionActivity activity = Robolectric.buildActivity(ShopCollectionActivity.class).setup().get();
        TestSupport.waitFor(() -> activity.collections.size() == 10);
        // The row is built for position 0 and then rebound to position 2 as convertView.
        View first = activity.adapter.getView(0, null, activity.autoListView);
        activity.adapter.getView(2, first, activity.autoListView).findViewById(R.id.coll_cancelbtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // Shop "1001" at position 0 is still there and "1003" is gone, so the cancel acted on the
        // shop the reused row shows, not on the one it was made for.
        assertEquals("1001", activity.collections.get(0).getShopid());
        assertEquals("1004", activity.collections.get(2).getShopid());
    }
}
