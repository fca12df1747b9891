/*
 * Order confirmation screen. onCreate parses the JSON string in the "data" extra into shops, a
 * total, a saved address and a coupon list. It prefills the contact fields from the address, or
 * shows only the located street when there is none. It then builds one block per shop with item
 * rows, coupon controls and a service-time picker. Each block is tagged with its OrderShopcart and
 * kept in shopViews, and each coupon field goes into couponTextList shared with the CouponDialog,
 * so submitOrder can read them back. submitOrder validates address, phone and name, packs every
 * shop into JSON and posts it with paymentType. The submitting flag stops a second submission
 * while the first is in progress.
 */
package com.evvetec.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.edmandroid.activity.R;
import com.evvetec.bean.Address;
import com.evvetec.bean.Coupon;
import com.evvetec.bean.Location;
import com.evvetec.bean.OrderCartItem;
import com.evvetec.bean.OrderShopcart;
import com.evvetec.dialog.CouponDialog;
import com.evvetec.dialog.LoadingDialog;
import com.evvetec.dialog.PaymentTypeDialog;
import com.evvetec.dialog.PopupDialog;
import com.evvetec.http.UserLogin;
import com.evvetec.util.CommonUtil;
import com.evvetec.util.DecimalMath;
import com.evvetec.util.LocationProvider;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 订单提交界面
 */
public class ShopcartOrderActivity extends Activity {
	/**
	 * Receives the parameter list built at the end of submitOrder.
	 */
	private final String submitUrl = "http://203.0.113.10:6060/ShopServer/shopcart/submitOrder";
	private final String couponSearchUrl = "http://203.0.113.10:6060/ShopServer/shopcart/searchCouponAmount";
	private Location location;
	TextView locationText;
	TextView totalText;
	EditText phoneEdit;
	EditText addressDetailEdit;
	EditText nameEdit;
	LoadingDialog loadingDialog;
	/**
	 * Shown just before the order request is sent.
	 */
	LoadingDialog submitDialog;
	UserLogin submitTask;
	/**
	 * Sent as "paymenttype"; stays "1" unless setPaymenttype replaces it.
	 */
	String paymentType="1";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.shopcart_order);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.common_normal_title);
		TextView titleText = (TextView) findViewById(R.id.title);
		titleText.setText(getResources().getString(R.string.sure_order));
		loadingDialog = new LoadingDialog(this, getResources().getString(R.string.load));
		submitDialog = new LoadingDialog(this, getResources().getString(R.string.submit_load));
		location = LocationProvider.getInstance(this).getLocation();
		String data = getIntent().getStringExtra("data");
		// The extra must hold an object with "shopcarts", "total", "user_address" and "coupons"
		// entries; each is parsed on its own.
		JSONObject jsonObject = JSONObject.parseObject(data);
		List<OrderShopcart> shopcarts = JSONArray.parseArray(
				jsonObject.getString("shopcarts"), OrderShopcart.class);
		String total = jsonObject.getString("total");
		Address address = JSON.parseObject(jsonObject.getString("user_address"),
				Address.class);
		List<Coupon> coupons = JSONArray.parseArray(
				jsonObject.getString("coupons"), Coupon.class);
		totalText = (TextView) findViewById(R.id.total);
		totalText.setText(total);
		locationText = (TextView) findViewById(R.id.location);
		addressDetailEdit = (EditText) findViewById(R.id.addressDetail);
		phoneEdit = (EditText) findViewById(R.id.phone);
		nameEdit = (EditText) findViewById(R.id.name);
		// Without a saved address, only the location text is filled, and the user must type the
		// detail, phone and name; submitOrder rejects them if blank.
		if(address==null){
			locationText.setText(location.getStreet());
		}else{
			locationText.setText(address.getLocation());
			addressDetailEdit.setText(address.getAddress_detail());
			phoneEdit.setText(address.getPhone());
			nameEdit.setText(address.getName());
		}
		couponTextList = new ArrayList<EditText>();
		// 得到商家列表
		shopViews = new ArrayList<View>();
		LinearLayout shopLayout = (LinearLayout) findViewById(R.id.shopListLayout);
		LinearLayout.LayoutParams shopLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The gap between shop blocks comes from a dimension resource rather than a fixed pixel
		// count.
		shopLayoutParams.bottomMargin = getResources().getDimensionPixelOffset(
				R.dimen.shopcart_order_layout_marginbottom);
		for (int i = 0; i < shopcarts.size(); i++) {
			OrderShopcart orderShopcart = shopcarts.get(i);
			LinearLayout shopcartItem = (LinearLayout) getLayoutInflater()
					.inflate(R.layout.shopcart_order_shopitem, null);

			LinearLayout shopCartLayout = (LinearLayout) shopcartItem
					.findViewById(R.id.cartLayout);
			for (int j = 0; j < orderShopcart.getCartItems().size(); j++) {
				OrderCartItem cartItem = orderShopcart.getCartItems().get(j);
				View commodityItem = getLayoutInflater().inflate(
						R.layout.shopcart_order_cartitem, null);
				TextView commodityName = (TextView) commodityItem
						.findViewById(R.id.commodityName);
				TextView specName = (TextView) commodityItem
						.findViewById(R.id.specName);
				TextView price = (TextView) commodityItem
						.findViewById(R.id.price);
				TextView num = (TextView) commodityItem
						.findViewById(R.id.num);
				TextView packageFee = (TextView) commodityItem
						.findViewById(R.id.package_fee);
				commodityName.setText(cartItem.getCommodity_name());
				// With a second spec the two names are joined by one space, e.g. "Large" and
				// "Spicy" give "Large Spicy".
				if(CommonUtil.isBlank(cartItem.getSpec_name2())){
					specName.setText(cartItem.getSpec_name());
				}else{
					specName.setText(cartItem.getSpec_name() + " "
							+ cartItem.getSpec_name2());
				}
				price.setText(cartItem.getPrice());
				num.setText(String.valueOf(cartItem.getCartNum()));
				// Only blank, "0" and "0.0" hide the package-fee row; any other string, such as
				// "0.00", is displayed.
				if(CommonUtil.isBlank(cartItem.getPackage_fee())||"0".equals(cartItem.getPackage_fee())||"0.0".equals(cartItem.getPackage_fee())){
					commodityItem.findViewById(R.id.packageFeeLayout).setVisibility(View.GONE);
				}else{
					packageFee.setText(cartItem.getPackage_fee());
				}
				shopCartLayout.addView(commodityItem);
				// A divider follows every row except the last, so 3 items produce 2 dividers.
				if (j < orderShopcart.getCartItems().size() - 1) {
					LinearLayout border = new LinearLayout(this);
					border.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							getResources().getDimensionPixelOffset(
									R.dimen.shopcart_order_border_height)));
					border.setBackgroundResource(R.drawable.gray);
					shopCartLayout.addView(border);
				}
			}
			TextView shopName = (TextView) shopcartItem
					.findViewById(R.id.shopName);
			TextView transportFee = (TextView) shopcartItem
					.findViewById(R.id.transportFee);
			TextView shopTotal = (TextView) shopcartItem
					.findViewById(R.id.shopTotal);
			TextView shopPmoney = (TextView) shopcartItem
					.findViewById(R.id.shopPmoney);
			EditText couponText = (EditText) shopcartItem
					.findViewById(R.id.couponText);
			TextView hasCouponText = (TextView) shopcartItem
					.findViewById(R.id.hasCouponText);
			Button sureBtn = (Button) shopcartItem.findViewById(R.id.sureBtn);
			Button showCoupon = (Button) shopcartItem
					.findViewById(R.id.showCoupon);
			View serviceLayout =shopcartItem.findViewById(R.id.serviceLayout);
			TextView service_timeText = (TextView)shopcartItem.findViewById(R.id.service_time);
			shopName.setText(orderShopcart.getShop_name());
			transportFee.setText(orderShopcart.getTransport().getTransportcash());
			shopTotal.setText(orderShopcart.getPay());
			// The shop's pmoney value is shown through DecimalMath.formatOneDecimal.
			shopPmoney.setText(DecimalMath.formatOneDecimal(orderShopcart.getPmoney()));
			// The coupon button and the confirm button share this block's couponText; the confirm
			// listener also gets the views it may update.
			showCoupon.setOnClickListener(new CouponInputClickListener(this,
					couponText, sureBtn));
			sureBtn.setOnClickListener(new CouponSureClickListener(
					this, couponText, hasCouponText, shopTotal, shopPmoney));
			// The first time slot is the default. The entry "1" is shown as the service_nowpei
			// string, and submitOrder maps that string back to service type "1".
			if(orderShopcart.getTimeArray().size()>0){
				if("1".equals(orderShopcart.getTimeArray().get(0))){
					service_timeText.setText(getResources().getString(R.string.service_nowpei));
				}else{
					service_timeText.setText(orderShopcart.getTimeArray().get(0));
				}
			}
			// The picker gets the same slot list and the text view. submitOrder sends whatever
			// text that view holds.
			PopupDialog serviceTimeDialog = new PopupDialog(this,orderShopcart.getTimeArray(),service_timeText);
			serviceLayout.setOnClickListener(new ShowDialogClickListener(this,serviceTimeDialog));
			// couponTextList, the added view and shopViews grow together, one entry per shop in
			// list order.
			couponTextList.add(couponText);
			shopLayout.addView(shopcartItem, shopLayoutParams);
			// The tag is the only link from a block back to its data; submitOrder casts it back.
			shopcartItem.setTag(orderShopcart);
			shopViews.add(shopcartItem);
		}
		// The dialog gets every shop's coupon field, so a coupon picked there can land in any
		// block.
		couponDialog = new CouponDialog(this, coupons);
		couponDialog.setCouponTextList(couponTextList);
		super.onCreate(savedInstanceState);
	}
	// 优惠券选择框
	CouponDialog couponDialog;
	/**
	 * One block per shop, each tagged with its OrderShopcart; submitOrder iterates them in display
	 * order.
	 */
	List<View> shopViews;
	List<EditText> couponTextList;
	/**
	 * True from the start of submitOrder. Each validation failure resets it; after the request is
	 * sent it stays true here.
	 */
	boolean submitting =false;
	public String getPaymenttype(){
		return paymentType;
	}

	public void setPaymenttype(String paymentTypeString){
		this.paymentType=paymentTypeString;
	}
	// 优惠券查询参数, under the coupon_no key the order submit uses
	static List<NameValuePair> buildCouponParams(String couponCode){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Example: the code "ABC" yields a single pair coupon_no=ABC.
		params.add(new BasicNameValuePair("coupon_no", couponCode));
		return params;
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	public void backClick(View view) {
		finish();
	}

	public void selectOtherPaymenttype(View view){
		// Offers other payment types; the chosen value reaches paymentType only through
		// setPaymenttype.
		PaymentTypeDialog paymentTypeDialog = new PaymentTypeDialog(this);
		paymentTypeDialog.show();
	}

	public void submitOrder(View view) {
		// A second tap while submitting is true does nothing.
		if (!submitting) {
			submitting=true;
			String address ="";
			// The pieces are joined with no separator. Address "A" and street "B" give "AB", and
			// detail "C" later makes "ABC".
			if (!CommonUtil.isBlank(location.getAddress())) {
				address = location.getAddress() + location.getStreet();
			}else{
				address = location.getStreet();
			}
			// Both location parts blank means no usable address, so the user is told to locate
			// again.
			if(CommonUtil.isBlank(address)){
				Toast.makeText(this, "定位地址为空,请重新定位", Toast.LENGTH_SHORT).show();
				submitting=false;
				return;
			}
			String addressDetail = addressDetailEdit.getText().toString();
			if(CommonUtil.isBlank(addressDetail)){
				Toast.makeText(this, getResources().getString(R.string.submit_order_hint_addressdetail), Toast.LENGTH_SHORT).show();
				submitting=false;
				return;
			}
			address+=addressDetail;
			String phone = phoneEdit.getText().toString();
			if (CommonUtil.isBlank(phone)) {
				Toast.makeText(this, getResources().getString(R.string.submit_order_hint_phone), Toast.LENGTH_SHORT).show();
				submitting=false;
				return;
			} else if(!CommonUtil.isPhoneNumber(phone)){
				Toast.makeText(this, getResources().getString(R.string.submit_order_hint_phonewrong), Toast.LENGTH_SHORT).show();
				submitting=false;
				return;
			}
			String name = nameEdit.getText().toString();
			if(CommonUtil.isBlank(name)){
				Toast.makeText(this, getResources().getString(R.string.submit_order_hint_name), Toast.LENGTH_SHORT).show();
				submitting=false;
				return;
			}

			// One JSON object per shop goes into submitShopcarts. cartMap spans all shops, mapping
			// item key to count, and a key that appears twice keeps the last count.
			JSONArray submitShopcarts = new JSONArray();
			JSONObject cartMap = new JSONObject();
			for(View shopView:shopViews){
				// 把需要提交的订单打包
				OrderShopcart orderShopcart = (OrderShopcart) shopView.getTag();
				JSONObject shopcartItem = new JSONObject();
				View hasCouponText = shopView.findViewById(R.id.hasCouponText);
				EditText couponText = (EditText) shopView.findViewById(R.id.couponText);
				TextView service_timeText = (TextView)shopView.findViewById(R.id.service_time);
				TextView beizhuText = (TextView) shopView.findViewById(R.id.beizhuText);
				String serviceTime = service_timeText.getText().toString();
				String beiZhu = beizhuText.getText().toString();
				// A coupon number is sent only for shops whose coupon-applied text is visible;
				// other shops omit coupon_no.
				if(hasCouponText.isShown()){
					shopcartItem.put("coupon_no", couponText.getText().toString());
				}
				// Choosing the immediate-delivery text sends service_type "1" with no time. Any
				// other text is sent as service_time with service_type "4".
				if(getResources().getString(R.string.service_nowpei).equals(serviceTime)){
					shopcartItem.put("service_type", "1");
				}else{
					shopcartItem.put("service_time", serviceTime);
					shopcartItem.put("service_type", "4");
				}
				// The note field's text is sent under the "recivetime" key.
				shopcartItem.put("recivetime", beiZhu);
				shopcartItem.put("shopid", orderShopcart.getShopid());
				List<OrderCartItem> cartItems = orderShopcart.getCartItems();
				JSONArray cartArray = new JSONArray();
				// Items carry only their key here; quantities travel separately in cartMap.
				for(OrderCartItem cartItem:cartItems){
					JSONObject itemObj = new JSONObject();
					itemObj.put("key", cartItem.getKey());
					cartArray.add(itemObj);
					cartMap.put(cartItem.getKey(), cartItem.getCartNum());
				}
				shopcartItem.put("cartItems", cartArray);
				submitShopcarts.add(shopcartItem);
			}
			List<NameValuePair> parmeters = new ArrayList<NameValuePair>();
			parmeters.add(new BasicNameValuePair("user_mappoint", location.getUserMappoint()));
			parmeters.add(new BasicNameValuePair("order_address", address));
			parmeters.add(new BasicNameValuePair("phone", phone));
			parmeters.add(new BasicNameValuePair("name", name));
			parmeters.add(new BasicNameValuePair("paymenttype",paymentType));
			parmeters.add(new BasicNameValuePair("submitShopcarts",
					JSONArray.toJSONString(submitShopcarts)));
			parmeters.add(new BasicNameValuePair("cartMap", cartMap.toJSONString()));
			submitDialog.show();
			// OrderSubmitCallback receives the server's reply to this request.
			new UserLogin(this,new OrderSubmitCallback(this)).loginWithParams(submitUrl, parmeters);
		}
	}

}
