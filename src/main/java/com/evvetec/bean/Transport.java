/*
 * Serializable delivery details for a cart: the distance as a number, the delivery fee as text,
 * and an enable flag that is false until set.
 */
package com.evvetec.bean;

import java.io.Serializable;

public class Transport implements Serializable{

	private static final long serialVersionUID = -8283378660070547683L;
	private double distance;
	private String transportcash;
	private boolean enable;
	
	public double getDistance() {
		return distance;
	}
	public String getTransportcash() {
		return transportcash;
	}
	public boolean isEnable() {
		return enable;
	}
	public void setDistance(double distance) {
		this.distance = distance;
	}
	public void setEnable(boolean enable) {
		this.enable = enable;
	}
	public void setTransportcash(String transportcash) {
		this.transportcash = transportcash;
	}
	
	
}
