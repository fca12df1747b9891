/*
 * CancelCollectionCallback calls this after removing a cancelled shop from the adapter's list.
 */
package com.evvetec.adapter;

//定义收藏列表改变监听接口
public interface OnCollectionChangeListener {
   abstract void onChanged();
}
