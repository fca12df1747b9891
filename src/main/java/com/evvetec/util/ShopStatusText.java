/*
 * Codes 1 and 2 get their own labels, any other code the default; null throws.
 */
package com.evvetec.util;

/**
 * 店铺营业状态的文字描述
 * 
 * */
public final class ShopStatusText {

	public static String toLabel(String status) {
		return status.equals("1") ? "预约" : status.equals("2") ? "休息" : "营业";
	}
}
