/*
 * Holds one goods line of an order's details as a serializable bean. The values are Strings:
 * quantity, price, packaging fee, subtotal and the like. It can also hold an Android Bitmap, which
 * is transient. Some accessor names differ from their fields: getActivity_name reads activityName,
 * getIs_withgoods reads isWithGoods and getPackage_fee reads packageFee. Nothing here links
 * img_url to the bitmap.
 */
package com.evvetec.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 订单详情的商品信息
 */
public class OrderGoods implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orderid;//订单ID


	/**
	 * A quantity kept as text, so "2" must be parsed before it is multiplied by price.
	 */
	private String ordernum;//商品数量
	private String cid;//商品ID
	private String cname;//商品名称
	private String spec;//商品规格
	private String price;//商品原价
	private String shopid;//餐厅ID
	private String remark;//商品备注
	private String img_url;//图片URL
	private String packageFee;//包装费

	/**
	 * Stored as given, never derived from price and ordernum here.
	 */
	private String subtotal;//总额
	private String activityName;//活动名称
	/**
	 * Exposed through getIs_withgoods and setIs_withgoods, so its property name is is_withgoods.
	 */
	private String isWithGoods;

	public String getActivity_name() {
		return activityName;
	}

	public String getCid() {
		return cid;
	}

	public String getCname() {
		return cname;
	}

	public String getImg_url() {
		return img_url;
	}

	/**
	 * Returns null until setImg_url_bitmap is called.
	 */
	public Bitmap getImg_url_bitmap() {
		return img_url_bitmap;
	}

	public String getIs_withgoods() {
		return isWithGoods;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getOrdernum() {
		return ordernum;
	}

	public String getPackage_fee() {
		return packageFee;
	}

	public String getPrice() {
		return price;
	}

	public String getRemark() {
		return remark;
	}

	public String getShopid() {
		return shopid;
	}

	public String getSpec() {
		return spec;
	}

	public String getSubtotal() {
		return subtotal;
	}

	public void setActivity_name(String activityName) {
		this.activityName = activityName;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	/**
	 * Stores the caller's Bitmap reference directly.
	 */
	public void setImg_url_bitmap(Bitmap img_url_bitmap) {
		this.img_url_bitmap = img_url_bitmap;
	}

	public void setIs_withgoods(String isWithGoods) {
		this.isWithGoods = isWithGoods;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setOrdernum(String ordernum) {
		this.ordernum = ordernum;
	}

	public void setPackage_fee(String package_fee) {
		this.packageFee = package_fee;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public void setSubtotal(String subtotal) {
		this.subtotal = subtotal;
	}

	/**
	 * Set only through setImg_url_bitmap. Nothing here loads it from img_url. A Bitmap is not
	 * Serializable, so it is left out of the serialized form and a deserialized copy holds null.
	 */
	private transient Bitmap img_url_bitmap;

}
