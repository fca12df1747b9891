/*
 * Describes a dish or product that a shop offers: ids for the shop, the item and its category,
 * unit, sales, rating, name, lowest price, image, packaging fee, category name, its list of specs
 * and a flag for extra specs. Only the rating and the flag are primitives; every other value is a
 * String or a list, stored without parsing.
 */
package com.evvetec.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品/菜品实体类
 * 
 */
public class Commodity implements Serializable {
	/**
	 * A specific value other than 1L; keep it unchanged so that serialized instances stay readable
	 * after compatible field changes.
	 */
	private static final long serialVersionUID = 1807486290615588197L;

	private String shopid;// 商品所属的商店的id
	private String cid; // 商品id
	private String commodityTypeid; // 商品所属的商品类型的id
	private String unitName; // 商品的单位名称
	private String sales; // 商品的销量
	/**
	 * A primitive float, so an unset rating reads as 0 rather than null.
	 */
	private float comments; // 商品的星级评论
	private String commodityName; // 商品的名称
	private String minprice; // 商品的最低价格
	private String imageUrl; // 商品图片
	private String packageFee;// 打包费
	private String commodityTypeName;// 商品所属类型的名称
	/**
	 * Unlike CommodityDetails.specList2, this list starts as null, so callers must check it before
	 * iterating.
	 */
	private List<CommodityDetails> specList;
	/**
	 * Set separately from specList; nothing here derives it from the size of the list.
	 */
	private boolean hasSpecMore;

	public String getCid() {
		return cid;
	}

	public float getComments() {
		return comments;
	}

	/**
	 * The accessors mix camel-case names with underscore ones, and this affects the property names
	 * that bean tools see.
	 */
	public String getCommodityTypeName() {
		return commodityTypeName;
	}

	public String getCommodity_name() {
		return commodityName;
	}

	public String getCommodity_typeid() {
		return commodityTypeid;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getMinprice() {
		return minprice;
	}

	public String getPackageFee() {
		return packageFee;
	}

	public String getSales() {
		return sales;
	}

	public String getShopid() {
		return shopid;
	}

	public List<CommodityDetails> getSpecList() {
		return specList;
	}

	public String getUnit_name() {
		return unitName;
	}

	public boolean isHasSpecMore() {
		return hasSpecMore;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setComments(float comments) {
		this.comments = comments;
	}

	public void setCommodityTypeName(String commodityTypeName) {
		this.commodityTypeName = commodityTypeName;
	}

	public void setCommodity_name(String commodityName) {
		this.commodityName = commodityName;
	}

	public void setCommodity_typeid(String commodityTypeid) {
		this.commodityTypeid = commodityTypeid;
	}

	public void setHasSpecMore(boolean hasSpecMore) {
		this.hasSpecMore = hasSpecMore;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setMinprice(String minprice) {
		this.minprice = minprice;
	}

	public void setPackageFee(String packageFee) {
		this.packageFee = packageFee;
	}

	public void setSales(String sales) {
		this.sales = sales;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public void setSpecList(List<CommodityDetails> specList) {
		this.specList = specList;
	}

	public void setUnit_name(String unitName) {
		this.unitName = unitName;
	}

}
