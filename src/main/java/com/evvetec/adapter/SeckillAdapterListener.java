/*
 * Marker type with no methods, accepted by SeckillAdapter's listener setter.
 */
package com.evvetec.adapter;

public interface SeckillAdapterListener {
}
