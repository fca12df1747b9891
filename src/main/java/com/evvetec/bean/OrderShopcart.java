/*
 * Gathers one shop's part of an order into a serializable bean: the shop's ID, name, type and
 * hours; its cart items; amounts for activity, coupon, goods, packaging and total; payment fields;
 * and the delivery address, transport and time choices. Most values are Strings. discount is a
 * double, and Activity, Transport and Address are nested objects that are serialized along with
 * this one. At construction timeArray is an empty list, recivetime is "" and every other reference
 * is null.
 */
package com.evvetec.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * With the fixed serialVersionUID, serialization succeeds only if every non-null nested value (the
 * Activity, Transport, Address and each OrderCartItem) is Serializable too.
 */
public class OrderShopcart implements Serializable {

	private static final long serialVersionUID = 1L;
	private String flag;

	private String orderid;//订单ID
	/**
	 * Like coupon_amount, goods_total and total, this amount is text, so arithmetic on it needs
	 * parsing.
	 */
	private String activity_amount;//折扣金额

	private String shop_total;

	private Activity activity;

	private String coupon_amount;//优惠券金额

	private String service_time;

	private String service_type;

	/**
	 * Null until setCartItems is called. The getter returns the stored list itself, so a caller
	 * that changes it changes this cart.
	 */
	private List<OrderCartItem> cartItems;//商品款数
	private String start_price;//起步价

	/**
	 * Starts as an empty list, so getTimeArray returns null only after setTimeArray(null). The
	 * getter hands back the live list, so adding to it changes this object.
	 */
	private List<String> timeArray = new ArrayList<String>();
	private String aid;//活动ID
	private String waterid;
	private String city_code;//所在城市ID
	private String discountContent;//活动内容
	/**
	 * Starts as the empty string rather than null. A check for null alone will not tell whether a
	 * time was chosen.
	 */
	private String recivetime = "";//送餐时间
	private String total;


	private String pay;
	private String paymenttype;
	private String pmoney;
	private String pos;//地址
	private String mapPosition;//地址
	private String shop_type;
	private String userid;
	private String opening_hours;//营业时间
	private String shopid;//店铺ID
	private String coupon_no;//优惠券ID
	/**
	 * Reached through getShop_name and setShop_name, so its property name is shop_name.
	 */
	private String shopname;//餐厅名称
	private String shopOpenStatus;
	/**
	 * A cart never given a discount holds 0.0 here, not 1.0.
	 */
	private double discount;//折扣，0.85
	/**
	 * Serialized with this cart when non-null, as address below is.
	 */
	private Transport transport;
	private Address address;
	private String goods_total;//商品总额
	/**
	 * Exposed through getPackage_fee and setPackage_fee.
	 */
	private String package_fee0;//包装费

	public Activity getActivity() {
		return activity;
	}

	public String getActivity_amount() {
		return activity_amount;
	}

	public Address getAddress() {
		return address;
	}

	public String getAid() {
		return aid;
	}

	public List<OrderCartItem> getCartItems() {
		return cartItems;
	}

	public String getCity_code() {
		return city_code;
	}

	public String getCoupon_amount() {
		return coupon_amount;
	}

	public String getCoupon_no() {
		return coupon_no;
	}

	public double getDiscount() {
		return discount;
	}

	public String getDiscountContent() {
		return discountContent;
	}

	public String getFlag() {
		return flag;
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

	public String getOrderid() {
		return orderid;
	}

	public String getPackage_fee() {
		return package_fee0;
	}

	public String getPay() {
		return pay;
	}

	public String getPaymenttype() {
		return paymenttype;
	}

	public String getPmoney() {
		return pmoney;
	}

	public String getPos() {
		return pos;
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

	public String getShopOpenStatus() {
		return shopOpenStatus;
	}

	public String getShop_name() {
		return shopname;
	}

	public String getShop_total() {
		return shop_total;
	}

	public String getShop_type() {
		return shop_type;
	}

	public String getShopid() {
		return shopid;
	}

	public String getStart_price() {
		return start_price;
	}

	public List<String> getTimeArray() {
		return timeArray;
	}

	public String getTotal() {
		return total;
	}

	public Transport getTransport() {
		return transport;
	}

	public String getUserid() {
		return userid;
	}

	public String getWaterid() {
		return waterid;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setActivity_amount(String activity_amount) {
		this.activity_amount = activity_amount;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public void setCartItems(List<OrderCartItem> cartItems) {
		this.cartItems = cartItems;
	}

	public void setCity_code(String city_code) {
		this.city_code = city_code;
	}

	public void setCoupon_amount(String coupon_amount) {
		this.coupon_amount = coupon_amount;
	}

	public void setCoupon_no(String coupon_no) {
		this.coupon_no = coupon_no;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public void setDiscountContent(String discountContent) {
		this.discountContent = discountContent;
	}

	public void setFlag(String flag) {
		this.flag = flag;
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

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setPackage_fee(String package_fee) {
		this.package_fee0 = package_fee;
	}

	public void setPay(String pay) {
		this.pay = pay;
	}

	public void setPaymenttype(String paymenttype) {
		this.paymenttype = paymenttype;
	}

	public void setPmoney(String pmoney) {
		this.pmoney = pmoney;
	}

	public void setPos(String pos) {
		this.pos = pos;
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
		this.shopname = shop_name;
	}

	public void setShop_total(String shop_total) {
		this.shop_total = shop_total;
	}

	public void setShop_type(String shop_type) {
		this.shop_type = shop_type;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public void setStart_price(String start_price) {
		this.start_price = start_price;
	}

	/**
	 * Replaces the list reference instead of copying the items, so the caller's list becomes this
	 * cart's list.
	 */
	public void setTimeArray(List<String> timeArray) {
		this.timeArray = timeArray;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public void setTransport(Transport transport) {
		this.transport = transport;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setWaterid(String waterid) {
		this.waterid = waterid;
	}

}
