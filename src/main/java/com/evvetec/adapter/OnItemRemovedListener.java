/*
 * Single no-argument callback for reporting that a list item was removed.
 */
package com.evvetec.adapter;

//列表项移除后的回调接口
public interface OnItemRemovedListener {
  void onRemoved();
}
