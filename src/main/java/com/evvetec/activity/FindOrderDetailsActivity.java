/*
 * Shows one order's details. onCreate sets up the custom title, looks up every view and wires the
 * back, paying and shop-row listeners. It then requests the order named by the "orderid" extra
 * through UserLogin, with OrderDetailsCallback given the reply. toGoodsItems shapes OrderGoods
 * into map rows, and setListViewHeightBasedOnChildren needs a list that already has its adapter.
 */
package com.evvetec.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.adapter.SimpleBindingAdapter;
import com.evvetec.bean.OrderGoods;
import com.evvetec.http.UserLogin;
import com.evvetec.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情
 */
public class FindOrderDetailsActivity extends Activity {
	String entryShopId;// 餐厅ID
	String entryShopName;// 餐厅名称
	ImageView shopIcon;
	TextView shopName;
	TextView orderFlag;
	TextView orderId;
	TextView orderTime;
	TextView address;
	TextView phone;
	TextView receiver;
	TextView payType;
	TextView remarks;
	TextView goodsTotalCash;
	TextView packageFee;
	TextView transportCash;
	TextView payMoney;
	TextView totalCash;
	ImageView payingImage;
	View rightButton;
	ListView goodsList;
	SimpleBindingAdapter orderDetailHelper;

	// Turns the goods of the order into the rows of the goods list
	static List<Map<String, Object>> toGoodsItems(List<OrderGoods> goods) {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (OrderGoods g : goods) {
			Map<String, Object> item = new HashMap<String, Object>();
			// A blank spec leaves just the name. Otherwise the spec follows in parentheses, so
			// "Tea" with spec "large" becomes "Tea(large)".
			item.put("commodityName", CommonUtil.isBlank(g.getSpec()) ? g.getCname() : g.getCname() + "(" + g.getSpec() + ")");
			item.put("commodityNum", g.getOrdernum());
			// The subtotal gets the U+00A5 currency sign in front, so 12.5 shows as "¥12.5".
			item.put("commodityTotal", "\u00a5" + g.getSubtotal());
			item.put("package_fee", g.getPackage_fee());
			item.put("myOrderDetailGoods_icon_01", CommonUtil.commodityThumbUrl(g.getShopid(), g.getCid(), "300"));
			items.add(item);
		}
		return items;
	}

	// The goods list sits in a ScrollView, so it is given the height of all its rows
	void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		int height = 0;
		// Each row is built fresh and measured with (0, 0), which is an UNSPECIFIED MeasureSpec,
		// so it reports its natural height.
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows, so count minus one are added. Three rows of 40 px with a
		// 1 px divider give 122 px. With no rows, the result is minus one divider height.
		params.height = height + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, and setFeatureInt after it, for
		// the custom title layout to apply.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.order_details);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.common_normal_title);
		((TextView) findViewById(R.id.title)).setText(getResources().getString(R.string.order_details));
		findViewById(R.id.backBtn).setOnClickListener(new FindOrderDetailsFinishListener(this));

		shopIcon = (ImageView) findViewById(R.id.order_shop_icon);
		shopName = (TextView) findViewById(R.id.order_shop_name);
		orderFlag = (TextView) findViewById(R.id.order_status);
		orderId = (TextView) findViewById(R.id.order_id);
		orderTime = (TextView) findViewById(R.id.order_time);
		address = (TextView) findViewById(R.id.order_address);
		phone = (TextView) findViewById(R.id.order_phone);
		receiver = (TextView) findViewById(R.id.order_receiver);
		payType = (TextView) findViewById(R.id.order_pay_type);
		remarks = (TextView) findViewById(R.id.order_remarks);
		goodsList = (ListView) findViewById(R.id.order_goods_list);
		payingImage = (ImageView) findViewById(R.id.order_paying);
		payingImage.setOnClickListener(new PayingClickListener(this));
		rightButton = findViewById(R.id.order_right_button);
		findViewById(R.id.order_shop_row).setOnClickListener(new ShopEntryClickListener(this));

		// getExtras() must be non-null here. The id is appended to the query string as is.
		String orderid = getIntent().getExtras().getString("orderid");
		new UserLogin(this, new OrderDetailsCallback(this))
				.login("http://203.0.113.10:6060/ShopServer/order/orderDetail?orderid=" + orderid);
	}
}
