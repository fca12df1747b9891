/*
 * Cart entry for one commodity with its chosen pair of specs, key and sale price. It is built
 * either from a Commodity, after which setSpecPostion fills the spec ids, key and price, or from a
 * Shopcart and CartItem. The second way copies the ids and key but leaves commodity, image and
 * price null.
 */
package com.evvetec.bean;

import java.io.Serializable;

public class ShopcartCommodity implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;
	private Commodity commodity;
	private String key;
	private String cid;
	private String shopid;
	private String spec_1_id;
	private String spec_2_id;
	private String imageUrl;
	private String price;
	
	public ShopcartCommodity(){}
	public ShopcartCommodity(Commodity commodity) {
		super();
		this.commodity = commodity;
		this.cid = commodity.getCid();
		this.shopid = commodity.getShopid();
		this.imageUrl = commodity.getImageUrl();
	}
	public ShopcartCommodity(Shopcart shopcart,CartItem cartItem){
		this.cid = cartItem.getCid();
		this.shopid = shopcart.getShopid();
		this.key = cartItem.getKey();
		this.spec_1_id = cartItem.getSpecid();
		this.spec_2_id = cartItem.getSpecid2();
	}
	
	/**
	 * Shallow copy: the copy shares the same Commodity object. Because the class implements
	 * Cloneable, Object.clone does not throw here.
	 */
	@Override
	public ShopcartCommodity clone() {
		ShopcartCommodity copy = null;
		 try {
			copy = (ShopcartCommodity) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		 
		 return copy;
	}
	
	
	public String getCid() {
		return cid;
	}
	public Commodity getCommodity() {
		return commodity;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public String getKey() {
		return key;
	}
	public String getPrice() {
		return price;
	}
	public String getShopid() {
		return shopid;
	}
	public String getSpec_1_id() {
		return spec_1_id;
	}
	public String getSpec_2_id() {
		return spec_2_id;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public void setCommodity(Commodity commodity) {
		this.commodity = commodity;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setShopid(String shopid) {
		this.shopid = shopid;
	}
	/**
	 * commodity must be set, so this cannot be used after the cart-item constructor. The second
	 * index is looked up inside the first spec's own list. Example: cid 7 with spec ids 3 and 9
	 * gives key 7_3_9 and the sale price of that inner spec.
	 */
	public void setSpecPostion(int spec1Position,int spec2Position){
		spec_1_id = commodity.getSpecList().get(spec1Position).getSpecId();
		spec_2_id = commodity.getSpecList().get(spec1Position).getSpecList2().get(spec2Position).getSpecId();
		key = cid + "_" + spec_1_id + "_" +spec_2_id; 
		price = commodity.getSpecList().get(spec1Position).getSpecList2().get(spec2Position).getSalePrice();
	}
	public void setSpec_1_id(String spec_1_id) {
		this.spec_1_id = spec_1_id;
	}
	public void setSpec_2_id(String spec_2_id) {
		this.spec_2_id = spec_2_id;
	}
	
}
