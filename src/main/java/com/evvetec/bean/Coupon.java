/*
 * Holds one coupon: its number, start and end of validity, amount, owner, state, use,
 * instructions, the order it was used on, the time of use and its type. Every value is a String
 * kept as given; nothing here parses the amount or checks the time range.
 */
package com.evvetec.bean;

import java.io.Serializable;

/**
 * 优惠券信息 类
 * 
 */
public class Coupon implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Only this field's accessors use an underscore name, coupon_no; the other accessors match
	 * their field names.
	 */
	private String couponNo;
	private String starttime;
	private String endtime;
	private String amount;
	private String owner;
	private String state;
	private String use;
	private String instruction;
	/**
	 * Stored separately from state and usetime; nothing here keeps the three values in agreement.
	 */
	private String orderid;
	private String usetime;
	private String type;

	public String getAmount() {
		return amount;
	}

	public String getCoupon_no() {
		return couponNo;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getInstruction() {
		return instruction;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getOwner() {
		return owner;
	}

	public String getStarttime() {
		return starttime;
	}

	public String getState() {
		return state;
	}

	public String getType() {
		return type;
	}

	public String getUse() {
		return use;
	}

	public String getUsetime() {
		return usetime;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCoupon_no(String couponNo) {
		this.couponNo = couponNo;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setInstruction(String instruction) {
		this.instruction = instruction;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUse(String use) {
		this.use = use;
	}

	public void setUsetime(String usetime) {
		this.usetime = usetime;
	}

}
