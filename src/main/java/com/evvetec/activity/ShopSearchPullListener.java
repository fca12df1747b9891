package com.evvetec.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * a sets loading true and b sets it false. Both share the activity's one searchRequest rather than
 * building a new requester.
 */
final class ShopSearchPullListener implements com.handmark.pulltorefresh.library.j<ListView> {
	
	ShopSearchActivity activity;
	
	ShopSearchPullListener(ShopSearchActivity _activity) {
		activity = _activity;
	}

	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		activity.loading = true;
		List<NameValuePair> postVal = activity.getUrlPostVal();
		// While page is 1, fetchWithParams feeds onResult, which replaces the list. Later pages go
		// through fetchWithSecondaryCallback.
		if(activity.page == 1) {
			activity.searchRequest.fetchWithParams("http://203.0.113.10:6060/AppServer/search/searchShop", postVal);
		}
		else {
			activity.searchRequest.fetchWithSecondaryCallback("http://203.0.113.10:6060/AppServer/search/searchShop", postVal);
		}
	}

	@Override
	public void b(PullToRefreshBase<ListView> refreshView) {
		activity.loading = false;
		List<NameValuePair> postVal = activity.getUrlPostVal();
		if(activity.page == 1) {
			activity.searchRequest.fetchWithParams("http://203.0.113.10:6060/AppServer/search/searchShop", postVal);
		}
		else {
			activity.searchRequest.fetchWithSecondaryCallback("http://203.0.113.10:6060/AppServer/search/searchShop", postVal);
		}
		
	}
}
