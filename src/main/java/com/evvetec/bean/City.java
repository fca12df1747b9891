/*
 * Holds one city record: id, name, province id, level, parent city id, an index page value and map
 * geometry as strings for points, center and bounds, plus an untyped result list. Values are
 * stored and returned as given, and the geometry strings are not parsed.
 */
package com.evvetec.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 城市 类
 * 
 */
public class City implements Serializable {
	private static final long serialVersionUID = 1L;

	private String cityid;
	private String cityName;
	private String proviceid;
	private String cityLevel;
	/**
	 * Refers to another city's id, so records can form a hierarchy; nothing here checks that the
	 * parent exists or prevents a cycle.
	 */
	private String parentCityid;
	private String indexPage;
	private String points;
	private String centerPoint;
	private String boundsPoint;
	/**
	 * A raw List, so the element type is unchecked and callers must cast what they read; it starts
	 * as null, not as an empty list.
	 */
	private List results;

	public String getBounds_point() {
		return boundsPoint;
	}

	public String getCenter_point() {
		return centerPoint;
	}

	public String getCity_level() {
		return cityLevel;
	}

	public String getCity_name() {
		return cityName;
	}

	public String getCityid() {
		return cityid;
	}

	public String getIndex_page() {
		return indexPage;
	}

	public String getParent_cityid() {
		return parentCityid;
	}

	public String getPoints() {
		return points;
	}

	public String getProviceid() {
		return proviceid;
	}

	public List getResults() {
		return results;
	}

	public void setBounds_point(String boundsPoint) {
		this.boundsPoint = boundsPoint;
	}

	public void setCenter_point(String centerPoint) {
		this.centerPoint = centerPoint;
	}

	public void setCity_level(String cityLevel) {
		this.cityLevel = cityLevel;
	}

	public void setCity_name(String cityName) {
		this.cityName = cityName;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public void setIndex_page(String indexPage) {
		this.indexPage = indexPage;
	}

	public void setParent_cityid(String parentCityid) {
		this.parentCityid = parentCityid;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public void setProviceid(String proviceid) {
		this.proviceid = proviceid;
	}

	public void setResults(List results) {
		this.results = results;
	}

}
