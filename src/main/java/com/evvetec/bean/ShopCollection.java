/*
 * Describes a shop saved to a user's collection as a serializable bean of Strings: the collection
 * ID, the shop and user IDs, and the shop's name, prices, hours, comments and distance. Values
 * pass through unchanged. Unlike Order, this class keeps distance as text, so numeric use needs
 * parsing first.
 */
package com.evvetec.bean;

import java.io.Serializable;

public class ShopCollection  implements Serializable{
    private static final long serialVersionUID = 1L;

    /**
     * The ID of the collection record itself, kept separate from shopid and userid.
     */
    private String collid;
    private String shopid;
    private String userid;
	private String shopname;

	/**
	 * Both prices are text, so comparing them to an order amount needs parsing first.
	 */
	private String startprice;
	private String peiprice;
	private String openinghours;
	private String comments;
	/**
	 * A String here, while Order stores distance as a double.
	 */
	private String distance;
	public String getCollid() {
		return collid;
	}
	public String getComments() {
		return comments;
	}
	public String getDistance() {
		return distance;
	}
	public String getOpeninghours() {
		return openinghours;
	}
	public String getPeiprice() {
		return peiprice;
	}
	public String getShopid() {
		return shopid;
	}
	public String getShopname() {
		return shopname;
	}
	public String getStartprice() {
		return startprice;
	}
	public String getUserid() {
		return userid;
	}
	public void setCollid(String collid) {
		this.collid = collid;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public void setOpeninghours(String openinghours) {
		this.openinghours = openinghours;
	}
	public void setPeiprice(String peiprice) {
		this.peiprice = peiprice;
	}
	public void setShopid(String shopid) {
		this.shopid = shopid;
	}
	public void setShopname(String shopname) {
		this.shopname = shopname;
	}
	public void setStartprice(String startprice) {
		this.startprice = startprice;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}



}
