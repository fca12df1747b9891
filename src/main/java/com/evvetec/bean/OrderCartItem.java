/*
 * Carries one cart line of an order as a serializable bean: the goods and spec IDs and names, a
 * String price, an int count, the packaging fee, a discount with its description, the owning order
 * and shop, and an optional Activity. Only the two constructors set anything themselves; every
 * other value is set and read through plain accessors. Prices, fees and subtotals stay text, so
 * any arithmetic happens in the caller.
 */
package com.evvetec.bean;

import java.io.Serializable;

/**
 * 订单OrderShopCart的子Bean：订单对应店铺中购物车的内容
 */
public class OrderCartItem implements Serializable {

	/**
	 * Constant, so serialized items stay readable after fields are added or removed.
	 */
	private static final long serialVersionUID = 1L;

	private String cid;// 对应商品ID
	private String commodity_name;// 商品名称
	private String specid;// 对应商品规格ID
	private String recid;

	/**
	 * Exposed as getPackage_fee and setPackage_fee, so its property name is package_fee, not
	 * packageFee.
	 */
	private String packageFee;//包装费

	/**
	 * A double that defaults to 0.0 when never set.
	 */
	private double discount;//折扣
	private String discountContent;//折扣说明
	
	private String specid2;//商品规格2ID
	private String spec_name;// 商品规格名称
	private String spec_name2;// 商品规格2名称
	private String price;// 商品规格价格
	/**
	 * Defaults to 0 unless it is set by the two-argument constructor or setCartNum.
	 */
	private int cartNum;// 购物车中某商品的数量
	private String unit_name;//商品单位，如“杯”、“份”
	private String orderid;



	private String shopid;//餐厅ID

	private String introduction;

	/**
	 * Stored as text and never computed from price and cartNum here, so it can disagree with them.
	 */
	private String subtotals;//总额

	private String aid;//活动ID
	private String present;//赠品标记

	private String key;
	/**
	 * Serializing this item also serializes the referenced Activity when it is non-null, so
	 * Activity must itself be Serializable or writing fails with NotSerializableException.
	 */
	private Activity activity;

	/**
	 * Leaves every reference field null, cartNum 0 and discount 0.0.
	 */
	public OrderCartItem(){}
	/**
	 *
	 * @param cartNum 数量
	 * @param price 价格
	 */
	public OrderCartItem(int cartNum, String price) {
		this.cartNum=cartNum;
		this.price=price;
	}




	public Activity getActivity() {
		return activity;
	}

	public String getAid() {
		return aid;
	}

	public int getCartNum() {
		return cartNum;
	}

	public String getCid() {
		return cid;
	}

	public String getCommodity_name() {
		return commodity_name;
	}

	public double getDiscount() {
		return discount;
	}

	public String getDiscountContent() {
		return discountContent;
	}

	public String getIntroduction() {
		return introduction;
	}

	public String getKey() {
		return key;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getPackage_fee() {
		return packageFee;
	}

	public String getPresent() {
		return present;
	}

	public String getPrice() {
		return price;
	}

	public String getRecid() {
		return recid;
	}

	public String getShopid() {
		return shopid;
	}

	public String getSpec_name() {
		return spec_name;
	}

	public String getSpec_name2() {
		return spec_name2;
	}

	public String getSpecid() {
		return specid;
	}

	public String getSpecid2() {
		return specid2;
	}

	public String getSubtotals() {
		return subtotals;
	}

	public String getUnit_name() {
		return unit_name;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public void setCartNum(int cartNum) {
		this.cartNum = cartNum;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setCommodity_name(String commodity_name) {
		this.commodity_name = commodity_name;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public void setDiscountContent(String discountContent) {
		this.discountContent = discountContent;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setPackage_fee(String package_fee) {
		this.packageFee = package_fee;
	}

	public void setPresent(String present) {
		this.present = present;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setRecid(String recid) {
		this.recid = recid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public void setSpec_name(String spec_name) {
		this.spec_name = spec_name;
	}

	public void setSpec_name2(String spec_name2) {
		this.spec_name2 = spec_name2;
	}

	public void setSpecid(String specid) {
		this.specid = specid;
	}

	public void setSpecid2(String specid2) {
		this.specid2 = specid2;
	}

	public void setSubtotals(String subtotals) {
		this.subtotals = subtotals;
	}

	public void setUnit_name(String unit_name) {
		this.unit_name = unit_name;
	}
}
