/*
 * Callback a message adapter fires after removing an item from its list.
 */
package com.evvetec.adapter;

/**
 * 适配器数据发生变化的监听器
 */
public interface AdapterChangeListener {
	public void onDataChanged();
}
