/*
 * Tests the timed-sale screen: today's rows with price, stock, freight, distance and countdown
 * state, then paging and refresh, then switching to tomorrow's tab with its cursor animation. It
 * also checks that the picture layer hides after five seconds and that taps lead to the notes
 * screen and to a sale's details. setUp places the device through ShopTestSupport.start before
 * each test, and row finds a sale by id after the list is laid out tall enough to draw every row.
 */
package com.evvetec.activity;

import static org.junit.Assert.assertEquals;
import static com.evvetec.activity.ShopCommodityActivityTest.text;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ListView;

import com.edmandroid.activity.R;
import com.evvetec.TestSupport;
import com.evvetec.bean.BuyintimeList;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class BuyintimeActivityTest {

	@Before
	public void setUp() {
		// 南大街 in Nantong: the timed-sale shops are nearby, one is 40 km away
		ShopTestSupport.start(true);
	}

	/** The shown row of the sale with this id (the list laid out tall enough to show every row). */
	static View row(ListView list, String aid) {
		// Without this layout, rows below the screen have no child view and the search below would
		// miss them.
		OrderCenterActivityTest.showAllRows(list);
		for (int i = 0; i < list.getChildCount(); i++) {
			// Child index i maps to adapter position firstVisiblePosition + i, which also counts
			// header views; the instanceof check skips headers and anything that is not a sale.
			Object item = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
			if (item instanceof BuyintimeList && aid.equals(((BuyintimeList) item).getSeckill_aid())) {
				return list.getChildAt(i);
			}
		}
		// Failing with the id names the missing sale in the test report.
		throw new AssertionError(aid);
	}

	/**
	 * The tall screen qualifier gives enough height for all ten rows of today's list to be drawn.
	 */
	@Test
	@Config(qualifiers = "w720dp-h1280dp")
	public void todayAndTomorrowListSalesWithTheirCountdowns() {
		BuyintimeActivity a = Robolectric.buildActivity(BuyintimeActivity.class).setup().get();
		TestSupport.waitFor(() -> a.todayItems.size() == 10);
		View running = row(a.todayList, "S01");
		assertEquals("招牌牛肉面", text(running, R.id.seckill_commodity_name));
		assertEquals("¥9.9", text(running, R.id.seckill_now_price));
		assertEquals("¥18.0", text(running, R.id.seckill_old_price));
		assertEquals("剩余10份", text(running, R.id.seckill_remainnum));
		assertEquals("运费：¥3", text(running, R.id.seckill_transportcash));
		assertEquals("距离：0.0 km", text(running, R.id.seckill_distance));
		// Countdown texts go on with the remaining time, so only the leading status word is
		// compared; an ended sale shows a fixed text.
		assertTrue(text(running, R.id.timesale).startsWith("进行中"));
		assertTrue(text(row(a.todayList, "S03"), R.id.timesale).startsWith("即将开始"));
		assertEquals("抢购结束", text(row(a.todayList, "S04"), R.id.timesale));
		// For a shop out of delivery range, the out-of-range word takes the place of the freight
		// amount.
		assertEquals("运费：¥超范围", text(row(a.todayList, "S05"), R.id.seckill_transportcash));

		// Paging loads one more sale, bringing the list to 11; refreshing returns it to its first
		// page of 10.
		OrderCenterActivityTest.pageThenRefresh(a.todayAutoList, () -> a.todayItems.size(), 11, 10);

		a.findViewById(R.id.tomorrowbuyintime).performClick();
		TestSupport.waitFor(() -> a.currentTab == 1 && a.tomorrowItems.size() == 2);
		assertTrue(text(row(a.tomorrowList, "S21"), R.id.tomorrow_timesale).startsWith("即将开始"));
		// the cursor slides by one tab: half the screen
		Animation slide = a.cursorView.getAnimation();
		Transformation moved = new Transformation();
		// Initialising with zero sizes and starting at time 0 lets the animation be sampled at
		// 1000 ms to read its final translation, which is compared within one pixel.
		slide.initialize(0, 0, 0, 0);
		slide.setStartTime(0);
		slide.getTransformation(1000, moved);
		float[] m = new float[9];
		moved.getMatrix().getValues(m);
		assertEquals(a.getResources().getDisplayMetrics().widthPixels / 2, m[Matrix.MTRANS_X], 1);

		assertEquals(View.VISIBLE, a.pictureLayout.getVisibility());
		// Advancing the clock five seconds runs the delayed hide of the picture layer.
		shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
		assertEquals(View.GONE, a.pictureLayout.getVisibility());
		a.findViewById(R.id.needknow).performClick();
		assertEquals(NeedknowActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The first sale comes after the header views, so its list position equals the header
		// count.
		a.todayList.performItemClick(null, a.todayList.getHeaderViewsCount(), 0);
		Intent details = shadowOf(a).getNextStartedActivity();
		assertEquals(FindSeckilldetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("S01", details.getStringExtra("seckill_aid"));
	}
}
