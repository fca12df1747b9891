/*
 * The list stays in its loading state until onLoadComplete is called.
 */
package com.evvetec.view;

/** Called by AutoListView when the list rests at its last row and more rows may follow. */
public interface LoadListener {
	void onLoadMore();
}
