/*
 * Shows the locally stored cart grouped by shop, priced by the server, and starts checkout from
 * it. onCreate reads the cart from ShopcartUtil. An empty cart only reveals the empty view.
 * Otherwise onCreate takes the current location, shows a loading dialog and posts the location and
 * cart JSON to the load endpoint through HttpRequester with a ShopcartLoadCallback. showShopcarts
 * builds one block per shop and one row per item, and marks each block by making at most one
 * warning layout visible. goSettle reads those visible layouts back to choose whether to warn, ask
 * for confirmation or post the cart to the settle endpoint.
 */
package com.evvetec.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.bean.CartItem;
import com.evvetec.bean.Location;
import com.evvetec.bean.Shopcart;
import com.evvetec.dialog.ConfirmDialog;
import com.evvetec.dialog.LoadingDialog;
import com.evvetec.dialog.MessageDialog;
import com.evvetec.http.HttpRequester;
import com.evvetec.http.UserLogin;
import com.evvetec.util.LocationProvider;
import com.evvetec.util.ShopcartUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ShopcartActivity extends Activity {

	/**
	 * Endpoint for pricing the cart; receives the parameters built by getPostUrl.
	 */
	private final String loadUrl = "http://203.0.113.10:6060/ShopServer/shopcart/loadShopcart";
	/**
	 * Endpoint for checkout; receives the parameters built by getLoadOrderPostUrl.
	 */
	private final String settleUrl = "http://203.0.113.10:6060/ShopServer/shopcart/goSettle";
	/**
	 * Singleton holding the local cart; its JSON form is what both requests send.
	 */
	ShopcartUtil shopcartUtil;
	LoadingDialog loadingDialog;
	/**
	 * Set in goSettle. On the confirm path it is only created here, paired with the confirm
	 * dialog; on the direct path it is created and started.
	 */
	UserLogin settleTask;
	HttpRequester loadTask;
	LinearLayout shopcartLayout;
	View emptyView;
	TextView totalText;
	private Location location;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		shopcartUtil = ShopcartUtil.getInstance(this);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.shopcart);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.common_normal_title);
		totalText = (TextView) findViewById(R.id.total);
		TextView titleText = (TextView) findViewById(R.id.title);
		titleText.setText(getResources().getString(R.string.shopcart));
		shopcartLayout = (LinearLayout) findViewById(R.id.shopcartLayout);
		emptyView = findViewById(R.id.emptyShopcart);
		// An empty cart sends no request, so location, loadingDialog and loadTask all stay null
		// for the life of the screen.
		if(shopcartUtil.getShopcart().isEmpty()){
			emptyView.setVisibility(View.VISIBLE);
		}else{
			// Must be assigned before getPostUrl runs, because that method dereferences location.
			location = LocationProvider.getInstance(this).getLocation();
			loadingDialog = new LoadingDialog(this, getResources().getString(R.string.load));
			loadingDialog.show();
			loadTask = new HttpRequester(this, new ShopcartLoadCallback(this));
			loadTask.fetchWithParams(loadUrl, getPostUrl());
		}
		super.onCreate(savedInstanceState);
	}
	/**
	 * 显示购物车中的各商家及其商品
	 */
	static void showShopcarts(ShopcartActivity activity, List<Shopcart> shopcarts) {
		// Only blocks other than the last receive these params, so the 50-pixel gap appears
		// between shops and not after the final one.
		LinearLayout.LayoutParams shopParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		shopParams.bottomMargin = 50;
		for (int i = 0; i < shopcarts.size(); i++) {
			Shopcart shopcart = shopcarts.get(i);
			LinearLayout shopItem = (LinearLayout) activity.getLayoutInflater()
					.inflate(R.layout.shopcart_shopitem, null);
			LinearLayout cartLayout = (LinearLayout) shopItem
					.findViewById(R.id.cartLayout);
			// Each cart item becomes one row inside this shop's cartLayout.
			for (CartItem cartItem : shopcart.getCartItems()) {
				LinearLayout commodityItem = (LinearLayout) activity.getLayoutInflater()
						.inflate(R.layout.shopcart_cartitem, null);
				TextView commodityName = (TextView) commodityItem
						.findViewById(R.id.commodityName);
				TextView specName = (TextView) commodityItem
						.findViewById(R.id.spec_1_name);
				TextView specName2 = (TextView) commodityItem
						.findViewById(R.id.spec_2_name);
				TextView price = (TextView) commodityItem
						.findViewById(R.id.price);
				ImageView minusNum = (ImageView) commodityItem
						.findViewById(R.id.minusNum);
				EditText num = (EditText) commodityItem
						.findViewById(R.id.num);
				ImageView addNum = (ImageView) commodityItem
						.findViewById(R.id.addNum);
				commodityName.setText(cartItem.getCommodity_name());
				specName.setText(cartItem.getSpec_name());
				specName2.setText(cartItem.getSpec_name2());
				price.setText(String.valueOf(cartItem.getPrice()));
				num.setText(String.valueOf(cartItem.getCartNum()));
				// 数量达到99时不能再增加
				if (cartItem.getCartNum() >= 99) {
					// For example, a count of 99 disables the plus button and a count of 98 leaves
					// it enabled.
					addNum.setEnabled(false);
				} else {
					addNum.setEnabled(true);
				}
				// 可配送且商家未关闭时才能修改数量
				if (shopcart.getTransport().isEnable() && !"2".equals(shopcart.getShopOpenStatus())) {
					// The watcher is added after setText above, so filling in the initial count
					// does not fire it; it is given the shop block, item list, row, shop and item
					// so it can act on later edits.
					num.addTextChangedListener(new CartNumberWatcher(activity,
							shopItem, cartLayout, commodityItem, shopcart, cartItem));
					addNum.setOnClickListener(new QuantityIncrementListener(activity, num));
					minusNum.setOnClickListener(new ShopcartMinusClickListener(activity, num));
				} else {
					// Rows of an undeliverable or status-"2" shop are greyed, and all three
					// quantity controls are locked.
					num.setEnabled(false);
					addNum.setEnabled(false);
					minusNum.setEnabled(false);
					commodityItem.setBackgroundResource(R.drawable.gray_disable);
				}
				// The row is attached only after its listeners or disabled state are set.
				cartLayout.addView(commodityItem);
			}
			TextView shopName = (TextView) shopItem.findViewById(R.id.shopName);
			TextView startPrice = (TextView) shopItem.findViewById(R.id.startPrice);
			TextView disPrice = (TextView) shopItem.findViewById(R.id.disPrice);
			TextView shopTotal = (TextView) shopItem.findViewById(R.id.shopTotal);
			TextView transportFee = (TextView) shopItem.findViewById(R.id.transportFee);
			TextView goodsTotal = (TextView) shopItem.findViewById(R.id.goodsTotal);
			View overTransportLayout = shopItem.findViewById(R.id.overTransportLayout);
			View startPriceLayout = shopItem.findViewById(R.id.startPriceLayout);
			View closeLayout = shopItem.findViewById(R.id.closeLayout);
			ImageView deleteBtn = (ImageView) shopItem.findViewById(R.id.deleteBtn);
			shopName.setText(shopcart.getShop_name());
			// The shop id and name go to the listener, so the name doubles as a link to that shop.
			shopName.setOnClickListener(new ShopOpenClickListener(activity,
					shopcart.getShopid(), shopcart.getShop_name()));
			startPrice.setText(shopcart.getStart_price());
			shopTotal.setText(shopcart.getShop_total());
			transportFee.setText(shopcart.getTransport().getTransportcash());
			goodsTotal.setText(shopcart.getGoods_total());
			// The delete listener gets the whole block and the shop, so it can act on both the
			// view and the cart entry.
			deleteBtn.setOnClickListener(new ShopcartDeleteClickListener(activity, shopItem, shopcart));
			// Checks run in order: out of delivery range, then status "2" (closed layout), then
			// below start price. Only the first match is marked, so a closed shop that is also
			// under its start price counts as closed in goSettle.
			if (!shopcart.getTransport().isEnable()) {
				shopItem.setBackgroundResource(R.drawable.gray_disable);
				overTransportLayout.setVisibility(View.VISIBLE);
				shopItem.findViewById(R.id.shopTotalLayout).setVisibility(View.GONE);
			} else if ("2".equals(shopcart.getShopOpenStatus())) {
				shopItem.setBackgroundResource(R.drawable.gray_disable);
				closeLayout.setVisibility(View.VISIBLE);
				shopItem.findViewById(R.id.shopTotalLayout).setVisibility(View.GONE);
			} else if (!shopcart.satisfyStartPrice()) {
				// The start-price layout is shown only in this case, and goSettle counts it as
				// "below start price".
				disPrice.setText(shopcart.getShopDisprice());
				startPriceLayout.setVisibility(View.VISIBLE);
			} else {
				startPriceLayout.setVisibility(View.GONE);
			}
			// With 3 shops, indexes 0 and 1 get the margin and index 2 is added with default
			// params.
			if (i < shopcarts.size() - 1) {
				activity.shopcartLayout.addView(shopItem, shopParams);
			} else {
				activity.shopcartLayout.addView(shopItem);
			}
		}
	}
	/**
	 * 得到加载URL的参数
	 * @return
	 */
	private List<NameValuePair> getPostUrl(){
		// Relies on location being set in onCreate's non-empty branch; this method is called only
		// from there.
		List<NameValuePair> ret = new ArrayList<NameValuePair>();
		ret.add(new BasicNameValuePair("user_mappoint", location.getUserMappoint()));
		ret.add(new BasicNameValuePair("shopcart", ShopcartUtil.getInstance(this).getShopcart().toJSONString()));
		return ret;
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * 返回事件
	 * @param view
	 */
	public void backClick(View view) {
		finish();
	}
	/**
	 * 结算操作
	 * @param view
	 */
	public void goSettle(View view) {
		// 不满足起送价时提示是否继续结算
		int belowStartPriceCount = 0;
		int overTransportCount = 0;
		int closedCount=0;
		int count = 0;
		// The loop leaves count equal to the number of shop blocks. isShown is true only when the
		// layout and its parents are visible and attached, which matches the flags showShopcarts
		// set.
		for (; count < shopcartLayout.getChildCount(); count++) {
			LinearLayout item = (LinearLayout) shopcartLayout.getChildAt(count);
			View startPriceLayout = item.findViewById(R.id.startPriceLayout);
			View overTransportLayout = item
					.findViewById(R.id.overTransportLayout);
			View closeLayout=item.findViewById(R.id.closeLayout);
			if (startPriceLayout.isShown()){
				belowStartPriceCount++;
			}
			if (overTransportLayout.isShown()){
				overTransportCount++;
			}
			if (closeLayout.isShown()){
				closedCount++;
			}
		}

		// Some shops, but not all, are below their start price. For example, with 3 shops and 1
		// below, the user is asked to confirm, and ShopcartSettleCallback decides whether to
		// continue.
		if (belowStartPriceCount>0&& count!=belowStartPriceCount) {
					settleTask = new UserLogin(this, new ShopcartCheckoutCallback(this));
					ConfirmDialog dialog = new ConfirmDialog(this, getResources()
							.getString(R.string.shopcart_confirm_title),getResources()
							.getString(R.string.not_satisfy_confirm), new ShopcartSettleCallback(this));
					dialog.show();
		} else if(belowStartPriceCount>0 &&count==belowStartPriceCount){
			MessageDialog dialog = new MessageDialog(this, getResources()
					.getString(R.string.shopcart_confirm_title), getResources()
					.getString(R.string.not_satisfy_alert));
			dialog.show();
		}else if(overTransportCount>0 &&count==overTransportCount){
			MessageDialog dialog = new MessageDialog(this, getResources()
					.getString(R.string.shopcart_confirm_title), getResources()
					.getString(R.string.not_satisfytranpsport_alert));

			dialog.show();
		}else if(closedCount>0 &&count==closedCount){
			MessageDialog dialog = new MessageDialog(this, getResources()
					.getString(R.string.shopcart_confirm_title), getResources()
					.getString(R.string.not_satisfyopentime_alert));

			dialog.show();
		} 
		// A cart empty at onCreate made no loading dialog or location, and has nothing to settle.
		else if (loadingDialog != null) {
			// Reuses the loading dialog created in onCreate while the checkout request runs;
			// ShopcartCheckoutCallback handles the reply.
			loadingDialog.show();
			settleTask = new UserLogin(this, new ShopcartCheckoutCallback(this));
			settleTask.loginWithParams(settleUrl, getLoadOrderPostUrl());
		}
	}
	/**
	 * 结算操作的参数值
	 * @return
	 */
	final List<NameValuePair> getLoadOrderPostUrl(){
		List<NameValuePair> ret = new ArrayList<NameValuePair>();
		ret.add(new BasicNameValuePair("user_mappoint", location
				.getUserMappoint()));
		ret.add(new BasicNameValuePair("addressid", location.getAddress_id()));
		ret.add(new BasicNameValuePair("shopcart", ShopcartUtil
				.getInstance(this).getShopcart().toJSONString()));
		return ret;
	}
	
}
