/*
 * Marker interface with no methods; OrderListAdapter only stores the instance.
 */
package com.evvetec.adapter;

public interface OnAdapterChangeListener
{
}
