/*
 * Holds one promotion record as plain strings: ids, type, discount value and count, requirement
 * and name. It only stores and returns values; nothing is parsed, checked or defaulted here, so
 * any getter returns null until its setter has run.
 */
package com.evvetec.bean;

import java.io.Serializable;

/**
 * 活动实体类
 * 
 */
public class Activity implements Serializable {
	/**
	 * Fixed so that instances serialized earlier stay readable after fields are added or removed.
	 */
	private static final long serialVersionUID = 1L;

	private String atid;
	private String aid;
	private String type;
	private String discountValue;
	private String discountNum;
	private String require;
	private String activitiesName;

	/**
	 * The accessors use underscore names while the fields use camel case, so a bean tool that
	 * reads accessors sees activities_name, not activitiesName.
	 */
	public String getActivities_name() {
		return activitiesName;
	}

	public String getAid() {
		return aid;
	}

	public String getAtid() {
		return atid;
	}

	public String getDiscount_num() {
		return discountNum;
	}

	public String getDiscount_value() {
		return discountValue;
	}

	public String getRequire() {
		return require;
	}

	public String getType() {
		return type;
	}

	public void setActivities_name(String activitiesName) {
		this.activitiesName = activitiesName;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public void setAtid(String atid) {
		this.atid = atid;
	}

	public void setDiscount_num(String discountNum) {
		this.discountNum = discountNum;
	}

	public void setDiscount_value(String discountValue) {
		this.discountValue = discountValue;
	}

	public void setRequire(String require) {
		this.require = require;
	}

	public void setType(String type) {
		this.type = type;
	}
}
