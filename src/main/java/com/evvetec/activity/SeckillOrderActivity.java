/*
 * Shows an order confirmation form for one seckill item passed in the "detail" intent extra, and
 * posts it as form parameters to the seckill submit endpoint. onCreate builds one shop block
 * holding a single item row from that bean, sums the transport fee and item total into the order
 * total, and copies the bean's identifiers into fields. submitSeckillOrder takes a View so it can
 * act as a click handler. It checks the location address, address detail, phone and name in that
 * order, stopping at the first failure with a toast. It then reads the shown values back out of
 * the views, so the post carries exactly what the screen displays, together with the saved
 * identifiers. The request is sent through UserLogin, and the reply goes to SeckillOrderCallback.
 */
package com.evvetec.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.edmandroid.activity.R;
import com.evvetec.bean.BuyintimeList;
import com.evvetec.bean.Location;
import com.evvetec.dialog.LoadingDialog;
import com.evvetec.http.UserLogin;
import com.evvetec.util.CommonUtil;
import com.evvetec.util.DecimalMath;
import com.evvetec.util.LocationProvider;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SeckillOrderActivity extends Activity {

	private final String couponUrl = "http://203.0.113.10:6060/ShopServer/shopcart/searchCouponAmount";
	private final String submitUrl = "http://203.0.113.10:6060/ShopServer/seckill/submitSeckillOrder";
	/**
	 * Snapshot taken once in onCreate. Its street, address and map point are read at submit time
	 * without a null check.
	 */
	private Location location;
	TextView locationView;
	EditText addressEdit;
	EditText phoneEdit;
	EditText nameEdit;
	TextView orderTotalView;
	TextView shopNameView;
	TextView shopTotalView;
	TextView transportFeeView;
	TextView serviceTimeView;
	TextView remarkView;
	LoadingDialog loadDialog;
	LoadingDialog submitDialog;
	List<View> shopViews;
	
	TextView commodityNameView;
	TextView specView;
	TextView priceView;
	TextView goodsNumView;
	
	/**
	 * cid, shopId, startTime, endTime, activityId and total are copied from the bean in onCreate
	 * and posted unchanged as the seckill_* identifiers.
	 */
	private String cid;

	private String shopId;
	private String startTime;
	private String endTime;
	private String activityId;
	
	private int total;

	public void backClick(View view) {
		finish();
	}

	/**
	 * Stays "1" until setPaymenttype replaces it.
	 */
	String paymentType = "1";
	public String getPaymenttype() {
		return paymentType;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		this.setContentView(R.layout.seckill_order);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.common_normal_title);

		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(this.getResources().getString(
				R.string.sure_order));

		loadDialog = new LoadingDialog(this, this.getResources().getString(
				R.string.load));
		submitDialog = new LoadingDialog(this, this.getResources().getString(
				R.string.submit_load));
		location = LocationProvider.getInstance(this).getLocation();
		
		Intent intent = this.getIntent();
		// This screen requires the "detail" extra. The log line below and every later step
		// dereference it without a null check.
		final BuyintimeList detail = (BuyintimeList) intent
				.getSerializableExtra("detail");
		
		Log.i("buybuybuy================================>", detail.getSeckill_choose_total()+";"+detail.getSeckill_selectNum()+";" +location.getStreet());
		// location
		locationView = (TextView) findViewById(R.id.seckill_location);
		locationView.setText(location.getStreet());
		// order_total
		orderTotalView = (TextView) findViewById(R.id.seckill_order_total);
		
		// Both strings are parsed as doubles, so a transport cash of "5" and a chosen total of
		// "20.5" display as 25.5. A non-numeric value throws NumberFormatException, and a null one
		// throws NullPointerException.
		double orderTotal = DecimalMath.add(Double.parseDouble(detail.getSeckill_transportcash()), Double.parseDouble(detail.getSeckill_choose_total()));
		orderTotalView.setText(String.valueOf(orderTotal));
		// shop_list
		shopViews = new ArrayList<View>();
		LinearLayout shopListLayout = (LinearLayout) findViewById(R.id.seckill_shopListLayout);
		// Each shop block fills the width, wraps its height, and gets a bottom margin from a
		// dimension resource.
		LayoutParams shopViewParam = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		shopViewParam.bottomMargin = getResources().getDimensionPixelOffset(
				R.dimen.shopcart_order_layout_marginbottom);
		LinearLayout shopView = (LinearLayout) this.getLayoutInflater()
				.inflate(R.layout.seckill_order_shopitem, null);
		LinearLayout cartListLayout = (LinearLayout) shopView
				.findViewById(R.id.seckill_cartLayout);
		View cartView;
			// Exactly one item row is built, for the single item in detail. The spec text is
			// fixed, and the quantity comes from the selected count.
			cartView = this.getLayoutInflater().inflate(
					R.layout.seckill_order_cartitem, null);
			commodityNameView = (TextView) cartView
					.findViewById(R.id.seckill_commodityName);
			specView = (TextView) cartView.findViewById(R.id.seckill_specName);
			priceView = (TextView) cartView.findViewById(R.id.seckill_price);
			goodsNumView = (TextView) cartView
					.findViewById(R.id.seckill_goods_num);
			Log.i("--------------------------->", detail.getSeckill_commodity_name());
			specView.setText("标准");
			commodityNameView.setText(detail.getSeckill_commodity_name());
			priceView.setText(detail.getSeckill_now_price().toString());
			goodsNumView.setText(String.valueOf(detail.getSeckill_selectNum()));
			cartListLayout.addView(cartView);
		// shopname
		shopNameView = (TextView) shopView.findViewById(R.id.seckill_shopName);
		// transport_fee
		transportFeeView = (TextView) shopView
				.findViewById(R.id.seckill_transportFee);
		// shop_total
		shopTotalView = (TextView) shopView.findViewById(R.id.seckill_shopTotal);
		// discount_layout
		View discountLayout = shopView
				.findViewById(R.id.seckill_shopPmoney);
		
		// ShopService's layout
		View serviceLayout = shopView
				.findViewById(R.id.seckill_serviceLayout);
		serviceTimeView = (TextView) shopView
				.findViewById(R.id.seckill_service_time);
		// remark
		remarkView = (TextView) shopView.findViewById(R.id.seckill_beizhuText);

		// data
		shopNameView.setText(detail.getSeckill_shopname());
		transportFeeView.setText(detail.getSeckill_transportcash());
		shopTotalView.setText(detail.getSeckill_choose_total());
		// The service time is always the same string resource, never a value from detail.
		serviceTimeView.setText(this.getResources().getString(
				R.string.service_nowpei));
		// add
		shopListLayout.addView(shopView, shopViewParam);
		shopViews.add(shopView);

		// address
		addressEdit = (EditText) findViewById(R.id.seckill_addressDetail);
		// phone
		phoneEdit = (EditText) findViewById(R.id.seckill_phone);
		// name
		nameEdit = (EditText) findViewById(R.id.seckill_name);

		cid = detail.getSeckill_cid();
		shopId = detail.getSeckill_shopid();
		startTime = detail.getSeckill_start_time();
		endTime = detail.getSeckill_end_time();
		activityId = detail.getSeckill_aid();
		total = detail.getSeckill_total();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void setPaymenttype(String paymenttype) {
		this.paymentType = paymenttype;
	}

	/**
	 * Set on entry to submitSeckillOrder so repeated taps send at most one request. Each
	 * validation failure clears it so the user can try again.
	 */
	boolean submitting = false;
	/**
	 * Does nothing while submitting is true. All checks must pass before any parameter is read or
	 * any request is sent.
	 */
	public void submitSeckillOrder(View view) {
		// submit

		Log.i("进入==========================>", location.getStreet());
		// 1.get address
		if (!submitting) {
			submitting = true;
			String address = "";
			// Joins the location address with the street when the address is non-blank, or uses
			// the street alone. For example, address "A" and street "B" give "AB".
			if (!CommonUtil.isBlank(location.getAddress()))
				address = location.getAddress() + location.getStreet();
			else address = location.getStreet();
			// The whole location part is blank only when the street is blank as well.
			if (CommonUtil.isBlank(address)) {
				Toast.makeText(this, "定位地址为空,请重新定位", Toast.LENGTH_SHORT).show();
				submitting = false;
				return;
			}
			String addressDetail = addressEdit.getText().toString();
			if (CommonUtil.isBlank(addressDetail)) {
				Toast.makeText(
						this,
						this.getResources().getString(
								R.string.submit_order_hint_addressdetail),
						Toast.LENGTH_SHORT).show();
				submitting = false;
				return;
			}
			// Appended with no separator: a location part "AB" and detail "C" become "ABC".
			address = address + addressDetail;
			String phone = phoneEdit.getText().toString();
			if (CommonUtil.isBlank(phone)) {
				Toast.makeText(this,
						this.getResources()
								.getString(R.string.submit_order_hint_phone),
						Toast.LENGTH_SHORT).show();
				submitting = false;
				return;
			} else {
				// The format check runs only on a non-blank phone, so an empty field shows the
				// "enter phone" hint rather than "wrong phone".
				if (!CommonUtil.isPhoneNumber(phone)) {
					Toast.makeText(
							this,
							this.getResources().getString(
									R.string.submit_order_hint_phonewrong),
							Toast.LENGTH_SHORT).show();
					submitting = false;
					return;
				}
			}
			String userName = nameEdit.getText().toString();
			if (CommonUtil.isBlank(userName)) {
				Toast.makeText(
						this,
						this.getResources().getString(
								R.string.submit_order_hint_name),
						Toast.LENGTH_SHORT).show();
				submitting = false;
				return;
			}
				// Values come from the views, not the bean. The order total is therefore
				// String.valueOf of the computed double, such as "25.5", and the service time is
				// the fixed resource text.
				String commodityname = commodityNameView.getText()
						.toString();
				String spec = specView.getText().toString();
				String price = priceView.getText().toString();
				String goods_num = goodsNumView.getText().toString();
				String order_total = orderTotalView.getText()
						.toString();
				String shop_total = shopTotalView.getText()
						.toString();
				String shopname = shopNameView.getText().toString();
				String transport_fee = transportFeeView.getText()
						.toString();
				String servicetime = serviceTimeView.getText()
						.toString();
				String remark = remarkView.getText().toString();
			
				// The parameter keys all carry the seckill_ prefix, and display values come before
				// identifiers.
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("seckill_user_mappoint", location
						.getUserMappoint()));
				params.add(new BasicNameValuePair("seckill_order_address", address));
				params.add(new BasicNameValuePair("seckill_phone", phone));
				params.add(new BasicNameValuePair("seckill_username", userName));
				
				params.add(new BasicNameValuePair("seckill_commodityname", commodityname));
				params.add(new BasicNameValuePair("seckill_spec", spec));
				params.add(new BasicNameValuePair("seckill_price", price));
				params.add(new BasicNameValuePair("seckill_num", goods_num));
				params.add(new BasicNameValuePair("seckill_ordertotal", order_total));
				params.add(new BasicNameValuePair("seckill_goodstotal", shop_total));
				params.add(new BasicNameValuePair("seckill_shopName", shopname));
				params.add(new BasicNameValuePair("seckill_transportcash", transport_fee));
				params.add(new BasicNameValuePair("seckill_servicetime", servicetime));
				params.add(new BasicNameValuePair("seckill_beizhuText", remark));
				
				params.add(new BasicNameValuePair("seckill_cid", cid));
				params.add(new BasicNameValuePair("seckill_shopid", shopId));
				params.add(new BasicNameValuePair("seckill_start_time", startTime));
				params.add(new BasicNameValuePair("seckill_end_time", endTime));
				params.add(new BasicNameValuePair("seckill_aid", activityId));
				// total is an int and is sent in decimal text form.
				params.add(new BasicNameValuePair("seckill_total", String.valueOf(total)));

				// The dialog is shown before the request starts. This method leaves submitting set
				// to true once a request is sent.
				submitDialog.show();
				new UserLogin(this, new SeckillOrderCallback(this))
						.loginWithParams(submitUrl, params);
			
		}
	}
	
}
