/*
 * Describes one shop in a shop list as a serializable bean: its ID, title, name, logo URL, hours,
 * opening status, start price, notice, map position, comment score, sales count, label text,
 * whether it is collected, and a nested Transport. Most values are Strings; comments is a float,
 * sales an int and collectBoolean a boolean. shopOpenStatus is declared after all the accessors,
 * which Java allows.
 */
package com.evvetec.bean;

import java.io.Serializable;

/**
 * 针对餐厅列表的一家店的实体类
 */
public class ShopInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String shopid;// 店铺ID
	private String title;// 标题
	private String shopName;// 店铺名称
	/**
	 * Serialized with the shop when non-null, so Transport must be Serializable.
	 */
	private Transport transport;// 配送模式
	private String openingHours;// 营业时间
	private String startPrice;//起步价
	/**
	 * Defaults to false. Its getter is named isCollectBoolean, so its property name is
	 * collectBoolean.
	 */
	private boolean collectBoolean;//是否收藏过
	private String mapPosition;//经纬度

	/**
	 * A float, unlike the String comments field in ShopCollection.
	 */
	private float comments;//评价
	private String shopnotice;//公告
	/**
	 * Defaults to 0 when never set.
	 */
	private int sales;//销量
	private String imageUrl;// 店铺logo图片URL
	/**
	 * Reached through getActivities_name and setActivities_name.
	 */
	private String activitiesName;//餐厅标签

	public float getComments() {
		return comments;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getMapPosition() {
		return mapPosition;
	}

	public String getOpeningHours() {
		return openingHours;
	}

	public int getSales() {
		return sales;
	}

	public String getShopName() {
		return shopName;
	}


	public String getShopOpenStatus() {
		return shopOpenStatus;
	}


	public String getShopid() {
		return shopid;
	}


	public String getShopnotice() {
		return shopnotice;
	}


	public String getStartPrice() {
		return startPrice;
	}


	public String getTitle() {
		return title;
	}


	public Transport getTransport() {
		return transport;
	}

	public String getActivities_name() {
		return activitiesName;
	}

	public boolean isCollectBoolean() {
		return collectBoolean;
	}

	public void setActivities_name(String activitiesName) {
		this.activitiesName = activitiesName;
	}


	public void setCollectBoolean(boolean collectBoolean) {
		this.collectBoolean = collectBoolean;
	}


	public void setComments(float comments) {
		this.comments = comments;
	}


	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}


	public void setMapPosition(String mapPosition) {
		this.mapPosition = mapPosition;
	}


	public void setOpeningHours(String openingHours) {
		this.openingHours = openingHours;
	}


	public void setSales(int sales) {
		this.sales = sales;
	}


	public void setShopName(String shopName) {
		this.shopName = shopName;
	}


	public void setShopOpenStatus(String shopOpenStatus) {
		this.shopOpenStatus = shopOpenStatus;
	}


	public void setShopid(String shopid) {
		this.shopid = shopid;
	}


	public void setShopnotice(String shopnotice) {
		this.shopnotice = shopnotice;
	}


	public void setStartPrice(String startPrice) {
		this.startPrice = startPrice;
	}


	public void setTitle(String title) {
		this.title = title;
	}


	public void setTransport(Transport transport) {
		this.transport = transport;
	}


	/**
	 * Declared last, but it is read by getShopOpenStatus and written by setShopOpenStatus above.
	 */
	private String shopOpenStatus;// 营业状态

}
