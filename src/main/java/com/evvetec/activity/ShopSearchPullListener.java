/*
 * Loads more shop search results on either pull direction by posting the activity's current search
 * values to the shop search endpoint.
 */
package com.evvetec.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Pull-down sets pulledDown true and pull-up sets it false. Both share the activity's one searchRequest rather than
 * building a new requester.
 */
final class ShopSearchPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	
	ShopSearchActivity activity;
	
	ShopSearchPullListener(ShopSearchActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Set before the request so the response handling sees which way the user pulled.
		activity.pulledDown = true;
		List<NameValuePair> postVal = activity.getUrlPostVal();
		// While page is 1 the plain fetch runs. ShopSearchResponseCallback increments page for
		// each result it handles, so later pulls use fetchWithSecondaryCallback.
		if(activity.page == 1) {
			activity.searchRequest.fetchWithParams("http://203.0.113.10:6060/AppServer/search/searchShop", postVal);
		}
		else {
			activity.searchRequest.fetchWithSecondaryCallback("http://203.0.113.10:6060/AppServer/search/searchShop", postVal);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pulledDown = false;
		List<NameValuePair> postVal = activity.getUrlPostVal();
		if(activity.page == 1) {
			activity.searchRequest.fetchWithParams("http://203.0.113.10:6060/AppServer/search/searchShop", postVal);
		}
		else {
			activity.searchRequest.fetchWithSecondaryCallback("http://203.0.113.10:6060/AppServer/search/searchShop", postVal);
		}
		
	}
}
