/*
 * Callbacks an address adapter fires after deleting an address or changing the default one.
 */
package com.evvetec.adapter;

/**
 * 地址数据发生变化的监听器
 */
public interface AddressActionListener {
	public void onAddressDeleted();
	public void onAddressSetDefault();
}
