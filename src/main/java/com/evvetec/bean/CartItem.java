/*
 * Represents one line in a shopping cart: the dish id and name, up to two spec ids and names,
 * packaging fee, unit price, subtotal, quantity and a key for the line. The money values stay
 * Strings and nothing is computed here, so subtotals does not change when cartNum or price
 * changes.
 */
package com.evvetec.bean;

import java.io.Serializable;

/**
 * 选购的菜Bean
 * 
 */
public class CartItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private String specid; // 规格id
	private String specid2; // 规格id2
	private String cid; // 菜Id
	private String commodityName; // 菜name
	private String specName; // 规格名称
	private String specName2; // 规格名称2
	private String packageFee;// 打包费
	private String price; // 价格

	private String subtotals; // 小计
	/**
	 * An int, so a new item has quantity 0 until it is set.
	 */
	private int cartNum; // 总数量

	/**
	 * No equals or hashCode is defined, so two items with the same key are still distinct objects
	 * in collections; callers must match items by key themselves.
	 */
	private String key; // 购物车项的key

	public int getCartNum() {
		return cartNum;
	}

	public String getCid() {
		return cid;
	}

	public String getCommodity_name() {
		return commodityName;
	}

	public String getKey() {
		return key;
	}

	public String getPackage_fee() {
		return packageFee;
	}

	public String getPrice() {
		return price;
	}

	public String getSpec_name() {
		return specName;
	}

	public String getSpec_name2() {
		return specName2;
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

	public void setCartNum(int cartNum) {
		this.cartNum = cartNum;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setCommodity_name(String commodityName) {
		this.commodityName = commodityName;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setPackage_fee(String packageFee) {
		this.packageFee = packageFee;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setSpec_name(String specName) {
		this.specName = specName;
	}

	public void setSpec_name2(String specName2) {
		this.specName2 = specName2;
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
}
