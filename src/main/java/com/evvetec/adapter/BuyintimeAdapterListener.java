/*
 * Declares no methods; BuyintimeAdapter only keeps the instance passed to its setter.
 */
package com.evvetec.adapter;

public interface BuyintimeAdapterListener {
}
