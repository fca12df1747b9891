/*
 * Checks the flash-sale order form from both ends. `chosen` goes through the sale details screen
 * to produce the intent this form is started with. `submit` fills the three fields, taps the
 * submit button and returns the toast, or null when the order went through. The first test walks
 * the form's checks in order, places an order, sees a second order refused and finds the placed
 * order in the order center. The second test places an order and then submits as a different user
 * with an intent made before it. Those submissions are refused, first because the sale is sold
 * out, then because it has ended, then because no location is known.
 */
package com.evvetec.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.edmandroid.activity.R;
import com.evvetec.TestSupport;
import com.evvetec.bean.BuyintimeList;
import com.evvetec.http.HttpSession;
import com.evvetec.util.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SeckillOrderActivityTest {

	@Before
	public void setUp() {
		ShopTestSupport.start(true);
	}

	/** The order screen the details screen opens for this sale and quantity. */
	static Intent chosen(String aid, int count) {
		// The details helper records what it opens, and the intent it starts for the order screen
		// carries the chosen sale and quantity into `SeckillOrderActivity`.
		FindSeckilldetailsActivityTest details = new FindSeckilldetailsActivityTest();
		details.open(aid);
		details.tap(R.id.seckill_addNum, count);
		details.commit();
		return shadowOf(details.a).getNextStartedActivity();
	}

	/** Fills the form, submits and returns the toast shown (null when another screen opened instead). */
	static String submit(SeckillOrderActivity a, String detail, String phone, String name) {
		((EditText) a.findViewById(R.id.seckill_addressDetail)).setText(detail);
		((EditText) a.findViewById(R.id.seckill_phone)).setText(phone);
		((EditText) a.findViewById(R.id.seckill_name)).setText(name);
		// The submit button is found by its label text rather than by id, and `answer` gives back
		// the toast the tap produced.
		return ShopTestSupport.answer(a, () -> AddressAreaSupport.click(a, a.getString(R.string.seckill_submit)));
	}

	@Test
	public void submitsTheOrderOncePerUserAndTheOrderIsListed() {
		// Two units of sale S01 are chosen here; the same 22.8 reappears as the listed order's
		// price at the end of the test.
		SeckillOrderActivity a = Robolectric.buildActivity(SeckillOrderActivity.class, chosen("S01", 2)).setup().get();
		assertEquals(com.evvetec.util.LocationProvider.getInstance(a).getLocation().getStreet(), ((android.widget.TextView) a.findViewById(R.id.seckill_location)).getText().toString());
		assertEquals("22.8", a.orderTotalView.getText().toString());
		// Each call leaves exactly one field wrong, so every hint proves its own check: empty
		// address detail, empty phone, a five-digit phone, then empty name.
		assertEquals(a.getString(R.string.submit_order_hint_addressdetail), submit(a, "", "13800000001", "张三"));
		assertEquals(a.getString(R.string.submit_order_hint_phone), submit(a, "3单元", "", "张三"));
		assertEquals(a.getString(R.string.submit_order_hint_phonewrong), submit(a, "3单元", "12345", "张三"));
		assertEquals(a.getString(R.string.submit_order_hint_name), submit(a, "3单元", "13800000001", ""));
		// A null toast means no message was shown; the success screen was started instead.
		assertEquals(null, submit(a, "3单元", "13800000001", "张三"));
		Intent placed = shadowOf(a).getNextStartedActivity();
		assertEquals(ShopcartOrderSuccessActivity.class.getName(), placed.getComponent().getClassName());

		// A second order for the same sale, even for one unit, is refused for the user who already
		// bought in it.
		SeckillOrderActivity again = Robolectric.buildActivity(SeckillOrderActivity.class, chosen("S01", 1)).setup().get();
		assertEquals("同一时间段限购一次，您已抢购！", submit(again, "3单元", "13800000001", "张三"));
		OrderCenterActivity orders = Robolectric.buildActivity(OrderCenterActivity.class).setup().get();
		// The newest order comes first in the list, so index 0 is the flash-sale order just
		// placed.
		TestSupport.waitFor(() -> orders.orders.size() == 10 && "老南通小吃".equals(orders.orders.get(0).getOrder_shop_name()));
		assertEquals("22.8", orders.orders.get(0).getOrder_price());
	}

	@Test
	public void soldOutEndedAndUnlocatedOrdersAreRefused() {
		// This intent is made before any purchase, so it still offers two units after `first` buys
		// one.
		Intent stale = chosen("S02", 2);
		SeckillOrderActivity first = Robolectric.buildActivity(SeckillOrderActivity.class, chosen("S02", 1)).setup().get();
		assertEquals(null, submit(first, "3单元", "13800000001", "张三"));
		// Clearing the cookies and changing the saved user id makes the next submission come from
		// a different user, with no session left over from the first.
		HttpSession.getInstance().getCookieStore().clear();
		Context app = RuntimeEnvironment.getApplication();
		CommonUtil.savePref(app, "userid", "13800000002");
		// The stale intent's two units are more than the sale has left after the first purchase,
		// so this order is refused as sold out.
		SeckillOrderActivity late = Robolectric.buildActivity(SeckillOrderActivity.class, stale).setup().get();
		assertEquals("您的手速稍慢，商品已抢完", submit(late, "3单元", "13800000002", "李四"));

		// This is the same detail object the details screen packed into the intent; only its sale
		// id changes, to a sale that has ended.
		BuyintimeList ended = (BuyintimeList) stale.getSerializableExtra("detail");
		ended.setSeckill_aid("S04");
		SeckillOrderActivity over = Robolectric.buildActivity(SeckillOrderActivity.class, new Intent().putExtra("detail", ended)).setup().get();
		assertEquals("订单超时", submit(over, "3单元", "13800000002", "李四"));
		com.evvetec.bean.Location here = com.evvetec.util.LocationProvider.getInstance(app).getLocation();
		// Blanking both the address and the street of the shared provider's location affects every
		// later screen in this test, including `nowhere`.
		here.setAddress("");
		here.setStreet("");
		SeckillOrderActivity nowhere = Robolectric.buildActivity(SeckillOrderActivity.class, stale).setup().get();
		assertEquals("定位地址为空,请重新定位", submit(nowhere, "3单元", "13800000002", "李四"));
	}
}
