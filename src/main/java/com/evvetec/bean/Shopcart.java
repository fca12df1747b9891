/*
 * Serializable cart data for one shop: its items, transport details, totals, opening and delivery
 * times, the chosen delivery time and the shop's start price. Amounts are held as strings.
 * getShopDisprice parses goods_total and startPrice to work out how much is still missing to reach
 * the start price, and satisfyStartPrice treats zero or less as met.
 */
package com.evvetec.bean;

import com.evvetec.util.DecimalMath;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车数据
 */
public class Shopcart implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<CartItem> cartItems;
	private Transport transport;
	private String goods_total;
	private String opening_hours;
	private String service_time;
	private String shop_total;
	private String shopid;
	private String shop_name;
	/**
	 * Accessors for this field use the name start_price.
	 */
	private String startPrice;//商家起步价
	private String service_type;
	private String shopOpenStatus;//商家开关闭门状态
	private String coupon_no;
	private String mapPosition;
	/**
	 * Starts as an empty list, so getTimeArray returns non-null unless setTimeArray passes null.
	 */
	private List<String> timeArray = new ArrayList<String>();//店家送货时间
	private String recivetime = "";//用户选择的送货时间
	
	public List<CartItem> getCartItems() {
		return cartItems;
	}
	public String getCoupon_no() {
		return coupon_no;
	}
	public String getGoods_total() {
		return goods_total;
	}
	public String getMapPosition() {
		return mapPosition;
	}
	
	public String getOpening_hours() {
		return opening_hours;
	}
	public String getRecivetime() {
		return recivetime;
	}
	public String getService_time() {
		return service_time;
	}
	public String getService_type() {
		return service_type;
	}
	
	/**
	 * @return 距离起步价还有多少
	 */
	public String getShopDisprice(){
		// Both goods_total and startPrice must be set to numeric text; null throws
		// NullPointerException and other text throws NumberFormatException. Example: a start price
		// of 20 and a goods total of 15.5 leave 4.5 still missing.
		double total = Double.parseDouble(goods_total);
		double startPrice = Double.parseDouble(this.startPrice);
		double dis = DecimalMath.subtract(startPrice, total);
		return DecimalMath.formatOneDecimal(String.valueOf(dis));
	}
	public String getShopOpenStatus() {
		return shopOpenStatus;
	}
	public String getShop_name() {
		return shop_name;
	}
	public String getShop_total() {
		return shop_total;
	}
	public String getShopid() {
		return shopid;
	}
	public String getStart_price() {
		return startPrice;
	}
	public List<String> getTimeArray() {
		return timeArray;
	}
	public Transport getTransport() {
		return transport;
	}
	/**
	 * 判断是否满足起步价
	 */
	public boolean satisfyStartPrice(){
		// Parses the formatted difference back into a number. Example: a total of 25 against a
		// start price of 20 gives -5, so true; a total of 15.5 gives 4.5, so false.
		return Double.parseDouble(getShopDisprice()) <= 0;
	}
	public void setCartItems(List<CartItem> cartItems) {
		this.cartItems = cartItems;
	}
	public void setCoupon_no(String coupon_no) {
		this.coupon_no = coupon_no;
	}
	public void setGoods_total(String goods_total) {
		this.goods_total = goods_total;
	}
	public void setMapPosition(String mapPosition) {
		this.mapPosition = mapPosition;
	}
	public void setOpening_hours(String opening_hours) {
		this.opening_hours = opening_hours;
	}
	public void setRecivetime(String recivetime) {
		this.recivetime = recivetime;
	}
	public void setService_time(String service_time) {
		this.service_time = service_time;
	}
	public void setService_type(String service_type) {
		this.service_type = service_type;
	}
	public void setShopOpenStatus(String shopOpenStatus) {
		this.shopOpenStatus = shopOpenStatus;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public void setShop_total(String shop_total) {
		this.shop_total = shop_total;
	}
	public void setShopid(String shopid) {
		this.shopid = shopid;
	}
	public void setStart_price(String start_price) {
		this.startPrice = start_price;
	}
	public void setTimeArray(List<String> timeArray) {
		this.timeArray = timeArray;
	}
	public void setTransport(Transport transport) {
		this.transport = transport;
	}
	
}
