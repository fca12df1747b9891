/*
 * Tests the timed-sale details screen: the quantity stepper and its limit, the running total, an
 * emptied quantity counting as zero, and the checks made on going to order. open builds the screen
 * for a sale id and lays out its single detail row. tap presses a stepper button repeatedly, and
 * commit returns the toast text, or null when the order screen opened instead.
 */
package com.evvetec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.edmandroid.activity.R;
import com.evvetec.TestSupport;
import com.evvetec.bean.BuyintimeList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindSeckilldetailsActivityTest {

	FindSeckilldetailsActivity a;
	View row;

	@Before
	public void setUp() {
		ShopTestSupport.start(true);
	}

	void open(String aid) {
		Intent intent = new Intent().putExtra("seckill_aid", aid);
		a = Robolectric.buildActivity(FindSeckilldetailsActivity.class, intent).setup().get();
		// The adapter is set once the sale's details arrive, and the row is read only after that
		// and after layout.
		TestSupport.waitFor(() -> a.seckillAdapter != null);
		OrderCenterActivityTest.showAllRows(a.detailsList);
		row = a.detailsList.getChildAt(0);
	}

	void tap(int id, int times) {
		for (int i = 0; i < times; i++) row.findViewById(id).performClick();
	}

	/** Goes to order and waits for the answer: a toast, or the order screen. */
	String commit() {
		return ShopTestSupport.answer(a, () -> a.findViewById(R.id.go_order_commit).performClick());
	}

	@Test
	public void quantityWithinTheLimitThenGoToOrder() {
		open("S01");
		assertTrue(ShopCommodityActivityTest.text(row, R.id.single_seckill_timesale).startsWith("进行中"));
		assertEquals("限购2份", ShopCommodityActivityTest.text(row, R.id.single_seckill_num));
		assertEquals("请选择抢购数量", commit());
		// Three presses stop at the limit of 2, and the total is 2 × 9.9 = 19.8.
		tap(R.id.seckill_addNum, 3);
		assertEquals("2", ShopCommodityActivityTest.text(a.getWindow().getDecorView(), R.id.seckill_selectNum));
		assertEquals("19.8", ShopCommodityActivityTest.text(a.getWindow().getDecorView(), R.id.seckill_choose_total));
		// Three presses down from 2 stop at 0 and never go negative.
		tap(R.id.seckill_minusNum, 3);
		assertEquals("0", ShopCommodityActivityTest.text(row, R.id.seckill_number));
		tap(R.id.seckill_addNum, 1);
		// null means no toast appeared and SeckillOrderActivity was started, carrying the detail
		// with quantity 1 and total 9.9.
		assertEquals(null, commit());
		Intent order = shadowOf(a).getNextStartedActivity();
		assertEquals(SeckillOrderActivity.class.getName(), order.getComponent().getClassName());
		BuyintimeList detail = (BuyintimeList) order.getSerializableExtra("detail");
		assertEquals("1", detail.getSeckill_selectNum());
		assertEquals("9.9", detail.getSeckill_choose_total());
	}

	@Test
	public void anEmptiedQuantityCountsAsZero() {
		open("S01");
		((EditText) row.findViewById(R.id.seckill_number)).setText("");
		// The empty field is read as 0, so one add gives 1 and a total of 9.9; below, minus on an
		// empty field stays at 0.
		tap(R.id.seckill_addNum, 1);
		assertEquals("1", ShopCommodityActivityTest.text(row, R.id.seckill_number));
		assertEquals("9.9", ShopCommodityActivityTest.text(a.getWindow().getDecorView(), R.id.seckill_choose_total));
		((EditText) row.findViewById(R.id.seckill_number)).setText("");
		tap(R.id.seckill_minusNum, 1);
		assertEquals("0", ShopCommodityActivityTest.text(row, R.id.seckill_number));
	}

	@Test
	public void goingToOrderRefusesOutOfRangeTooFewLeftAndOutsideTheSaleTime() {
		// Each sale fails one check: S05 is out of delivery range, S02 has fewer left than the
		// three asked for, and S03 is outside its sale time.
		open("S05");
		tap(R.id.seckill_addNum, 1);
		assertEquals("超出配送范围", commit());
		open("S02");
		tap(R.id.seckill_addNum, 3);
		assertEquals("剩余数量不足", commit());
		open("S03");
		tap(R.id.seckill_addNum, 1);
		assertEquals("不在抢购时间内", commit());
	}
}
