/*
 * Keeps a place with its address text, contact fields and a latitude and longitude. A
 * reverse-geocoding result from the map SDK fills the address and the coordinates, and a pair of
 * zeros means there is no position. Two coordinate strings exist side by side: one is built from
 * lat and lgt, the other is stored as given.
 */
package com.evvetec.bean;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.io.Serializable;

/**
 * 地址 信息类
 * 
 */
public class Location implements Serializable {
	private static final long serialVersionUID = 1L;

	private String addressId;
	private String cityid;
	private String name;
	private String phone;
	private String street;
	private String address;
	private String addressDetail;
	private double lat;
	private double lgt;
	private String userMappoint;

	public String getAddress() {
		return address;
	}

	public String getAddress_detail() {
		return addressDetail;
	}

	public String getAddress_id() {
		return addressId;
	}

	public String getCityid() {
		return cityid;
	}

	public double getLat() {
		return lat;
	}

	public double getLgt() {
		return lgt;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getStreet() {
		return street;
	}

	/**
	 * 返回"纬度,经度"格式的经纬度字符串,未获取到经纬度时返回null
	 */
	public String getUserMappoint() {
		// Both values must be non-zero. For lat 31.2 and lgt 121.5 the method returns
		// "31.2,121.5"; a 0 on either axis makes it return null.
		if (lat != 0 && lgt != 0) {
			return String.valueOf(lat) + "," + String.valueOf(lgt);
		}
		return null;
	}

	/**
	 * Returns the stored string, not one built from lat and lgt, so it can differ from
	 * getUserMappoint.
	 */
	public String getUser_mappoint() {
		return userMappoint;
	}

	/**
	 * 检验是否获取到经纬度(如果经度、纬度都不为0说明获取到经纬度)
	 */
	public boolean hasLocation() {
		return lat != 0 && lgt != 0;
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

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLgt(double lgt) {
		this.lgt = lgt;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * 将反向地址解析类数据设置到此类中，使其能够保存地址经纬度信息
	 * @param reverseGeoCodeResult
	 */
	public void setReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
		if (reverseGeoCodeResult != null) {
			// street joins the street name and the street number, address joins province, city and
			// district, and name takes the city.
			street = reverseGeoCodeResult.getAddressDetail().street
					+ reverseGeoCodeResult.getAddressDetail().streetNumber;

			address = reverseGeoCodeResult.getAddressDetail().province
					+ reverseGeoCodeResult.getAddressDetail().city
					+ reverseGeoCodeResult.getAddressDetail().district;

			lat = reverseGeoCodeResult.getLocation().latitude;
			lgt = reverseGeoCodeResult.getLocation().longitude;
			name = reverseGeoCodeResult.getAddressDetail().city;
		} else {
			street = null;
			address = null;
			lat = 0;
			lgt = 0;
			name = null;
		}
		// Cleared in both branches, so the record is not tied to a saved address id after new
		// geocoding data; cityid, phone, addressDetail and userMappoint are left as they were.
		addressId = null;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setUser_mappoint(String userMappoint) {
		this.userMappoint = userMappoint;
	}

}
