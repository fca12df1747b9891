/*
 * Carries one delivery address for a user: ids for the address, city and user, contact name and
 * phone, address text at three levels of detail, a coordinate string and two timestamps. Every
 * value is kept as an unparsed String, including the default flag, the coordinates and the times,
 * so callers do any converting and must handle null for anything not yet set.
 */
package com.evvetec.bean;

import java.io.Serializable;

/**
 * 地址信息 类
 * 
 */
public class Address implements Serializable {
	private static final long serialVersionUID = 1L;

	private String addressId; // 地址id
	private String cityid; // 城市id
	private String userid; // 用户id
	private String name; // 用户名
	private String phone; // 联系电话
	private String type; // 地址类型
	/**
	 * Stored as given; this class never turns it into a boolean and does not limit a user to one
	 * default address.
	 */
	private String isDefault; // 是否是默认地址
	private String location; // 地址简介信息
	private String address; // 地址信息
	private String addressDetail; // 地址详细信息
	/**
	 * Both coordinates share one string; neither their order nor their separator is checked here.
	 */
	private String userMappoint; // 地址经纬度
	private String insertTime; // 插入时间
	private String updateTime; // 更新时间

	public String getAddress() {
		return address;
	}

	/**
	 * The underscore accessor names differ from the camel-case fields, so renaming an accessor
	 * changes the property name that bean tools see.
	 */
	public String getAddress_detail() {
		return addressDetail;
	}

	public String getAddress_id() {
		return addressId;
	}

	public String getCityid() {
		return cityid;
	}

	public String getInsert_time() {
		return insertTime;
	}

	public String getIs_default() {
		return isDefault;
	}

	public String getLocation() {
		return location;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getType() {
		return type;
	}

	public String getUpdate_time() {
		return updateTime;
	}

	public String getUser_mappoint() {
		return userMappoint;
	}

	public String getUserid() {
		return userid;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAddress_detail(String addressDetail) {
		this.addressDetail = addressDetail;
	}

	public void setAddress_id(String addressId) {
		this.addressId = addressId;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public void setInsert_time(String insertTime) {
		this.insertTime = insertTime;
	}

	public void setIs_default(String isDefault) {
		this.isDefault = isDefault;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUpdate_time(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setUser_mappoint(String userMappoint) {
		this.userMappoint = userMappoint;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

}
