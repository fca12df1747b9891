/*
 * No further pull starts a refresh until onRefreshComplete is called.
 */
package com.evvetec.view;

/** Called by AutoListView when the list is pulled down and released. */
public interface RefreshListener {
	void onRefresh();
}
