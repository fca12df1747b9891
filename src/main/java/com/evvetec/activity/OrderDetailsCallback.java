/*
 * Fills the order details screen from a login-checked reply. The JSON is read field by field into
 * the activity's views, and the shop id and name are kept for the shop link. The shop icon is
 * requested, and the goods array becomes row maps in a list whose height is then fitted. onError
 * and onLoginRequired do nothing, so the screen then stays unfilled.
 */
package com.evvetec.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.edmandroid.activity.R;
import com.evvetec.adapter.ImageLoadTask;
import com.evvetec.adapter.SimpleBindingAdapter;
import com.evvetec.bean.OrderGoods;
import com.evvetec.callback.UserLoginListener;
import com.evvetec.util.CommonUtil;

import java.util.List;

final class OrderDetailsCallback implements UserLoginListener {
	final FindOrderDetailsActivity activity;

	OrderDetailsCallback(FindOrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError() {
	}

	@Override
	public final void onLoginRequired(Context context) {
	}

	@Override
	public final void onResult(Context context, String result) {
		// result must be JSON object text that includes goodslist, which is read again near the
		// end.
		JSONObject objectOrder = JSONObject.parseObject(result);

		JSONArray goodsList = objectOrder.getJSONArray("goodslist");
		String shopId = objectOrder.getString("shopid");
		String shopName = objectOrder.getString("order_shop_name");

		// Kept on the activity so ShopEntryClickListener can open this shop later.
		this.activity.entryShopId = shopId;
		this.activity.entryShopName = shopName;

		String order_id = objectOrder.getString("orderid");
		String order_flag = objectOrder.getString("order_flag");
		String order_time = objectOrder.getString("order_time");
		String order_address = objectOrder.getString("order_address");
		String order_phone = objectOrder.getString("order_phone");
		String order_receiver = objectOrder.getString("order_reciver");
		String pay_type = objectOrder.getString("order_pay_type");
		String remarks = objectOrder.getString("remarks");

		// The five money views are looked up again on every result instead of being held from
		// before.
		this.activity.goodsTotalCash = ((TextView) activity.findViewById(R.id.order_goodstotalcash));
		this.activity.packageFee = ((TextView) activity.findViewById(R.id.order_package_fee));
		this.activity.transportCash = ((TextView) activity.findViewById(R.id.order_transportcash));
		this.activity.payMoney = ((TextView) activity.findViewById(R.id.order_pmoney));
		this.activity.totalCash = ((TextView) activity.findViewById(R.id.order_totalcash));

		String goodsTotalCash_text = objectOrder.getString("order_goodstotalcash");
		String packageFee_text = objectOrder.getString("order_package_fee");
		String transportCash_text = objectOrder.getString("order_transportcash");
		String payMoney_text = objectOrder.getString("order_pmoney");
		String totalCash_text = objectOrder.getString("totalfee");

		// The icon URL is derived from the shop id and handed to ImageLoadTask for shopIcon.
		String orderShopIconUrl = CommonUtil.productImageUrl(shopId);

		new ImageLoadTask(this.activity.shopIcon).execute(new String[] { orderShopIconUrl });
		this.activity.shopName.setText(shopName);

		// Both branches hide the same two views, so the paying image and right button end up
		// hidden for every order flag.
		if ("5".equals(order_flag)) {
			this.activity.payingImage.setVisibility(View.GONE);
			this.activity.rightButton.setVisibility(View.GONE);
		} else {
			this.activity.payingImage.setVisibility(View.GONE);
			this.activity.rightButton.setVisibility(View.GONE);
		}

		this.activity.orderFlag.setText(CommonUtil.orderStatusLabel(order_flag));
		this.activity.orderId.setText(order_id);
		this.activity.orderTime.setText(order_time);
		this.activity.address.setText(order_address);
		this.activity.phone.setText(order_phone);
		this.activity.receiver.setText(order_receiver);

		// Every branch overwrites the starting label. Codes 0, 2, 4, 5 and 9 give pending-payment
		// labels for different channels, 1 gives cash, 7 in-store and a online, and any other
		// code, null included, gives an error label.
		String payTypeString = "现金支付";
		if ("1".equals(pay_type))
			payTypeString = "现金支付";
		else if ("2".equals(pay_type))
			payTypeString = "农行待付款";
		else if ("4".equals(pay_type))
			payTypeString = "建行待付款";
		else if ("5".equals(pay_type))
			payTypeString = "支付宝待付款";
		else if ("0".equals(pay_type))
			payTypeString = "交行待付款";
		else if ("a".equals(pay_type))
			payTypeString = "在线支付";
		else if ("9".equals(pay_type))
			payTypeString = "中行待付款";
		else if ("7".equals(pay_type)) {
			payTypeString = "店内支付";
		} else {
			payTypeString = "状态错误";
		}

		this.activity.payType.setText(payTypeString);
		this.activity.remarks.setText(remarks);

		// Amounts are shown as the raw strings after a currency sign, with no formatting, so a
		// missing field prints as null.
		this.activity.goodsTotalCash.setText("¥" + goodsTotalCash_text);
		this.activity.packageFee.setText("¥" + packageFee_text);
		this.activity.transportCash.setText("¥" + transportCash_text);
		this.activity.payMoney.setText("¥" + payMoney_text);
		this.activity.totalCash.setText("¥" + totalCash_text);

		// The array is turned back into text and then parsed into OrderGoods beans.
		List<OrderGoods> goodsListArr = JSON.parseArray(goodsList.toString(), OrderGoods.class);

		// toGoodsItems yields row maps whose five keys fill the five row views in the same order.
		this.activity.orderDetailHelper = new SimpleBindingAdapter(activity, FindOrderDetailsActivity.toGoodsItems(goodsListArr), R.layout.orderdetailgoods_listview, new String[] { "commodityName", "commodityNum", "commodityTotal", "package_fee", "myOrderDetailGoods_icon_01" }, new int[] { R.id.commodityName, R.id.commodityNum, R.id.commodityTotal, R.id.package_fee, R.id.myOrderDetailGoods_icon_01 });

		this.activity.goodsList.setAdapter(this.activity.orderDetailHelper);
		// Called after setAdapter so the list it receives already holds the adapter's rows.
		this.activity.setListViewHeightBasedOnChildren(this.activity.goodsList);
		this.activity.orderDetailHelper.notifyDataSetChanged();
	}
}
