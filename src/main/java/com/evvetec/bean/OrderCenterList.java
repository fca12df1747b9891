/*
 * Holds one row of an order list as a serializable bean of Strings: order ID, time, payment type,
 * price, status, and the shop's name, ID and icon path. It has no logic, and its fields are
 * declared among the accessors rather than all at the top, which Java allows. Prices and times are
 * kept as text, and nothing here formats or validates them.
 */
package com.evvetec.bean;

import java.io.Serializable;

/**
 * 订单列表实体对象
 */
public class OrderCenterList implements Serializable {

	private static final long serialVersionUID = 1L;

	private String order_id;//订单编号
	private String order_time;//下单时间
	private String order_pay_type;//支付方式
	/**
	 * Text, not a number. Totals or sorting by price need parsing first.
	 */
	private String order_price;//订单金额
	private String order_shop_name;//餐厅名称
	
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public String getOrder_pay_type() {
		return order_pay_type;
	}
	public void setOrder_pay_type(String order_pay_type) {
		this.order_pay_type = order_pay_type;
	}
	public String getOrder_price() {
		return order_price;
	}
	public void setOrder_price(String order_price) {
		this.order_price = order_price;
	}
	public String getOrder_shop_name() {
		return order_shop_name;
	}
	public void setOrder_shop_name(String order_shop_name) {
		this.order_shop_name = order_shop_name;
	}
	public String getOrder_status() {
		return order_status;
	}
	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}
	public String getOrder_time() {
		return order_time;
	}
	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}
	/**
	 * Declared after the accessors that use it. The order of declaration has no effect on a Java
	 * field.
	 */
	private String order_status;//订单状态名称
	private String order_shop_id;
	public String getOrder_shop_icon() {
		return order_shop_icon;
	}
	public void setOrder_shop_icon(String order_shop_icon) {
		this.order_shop_icon = order_shop_icon;
	}
	public String getOrder_shop_id() {
		return order_shop_id;
	}
	public void setOrder_shop_id(String order_shop_id) {
		this.order_shop_id = order_shop_id;
	}
	/**
	 * Declared last, but it is read by getOrder_shop_icon above like any other field.
	 */
	private String order_shop_icon;//餐厅图标路径



	
}
