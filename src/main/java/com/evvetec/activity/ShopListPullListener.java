/*
 * Reloads the shop list on either pull direction by posting the activity's current search values
 * to the shop search endpoint. Each pull stamps the last-update label and builds a new requester
 * with a fresh ShopListResponseCallback. The page counter decides which kind of request is sent.
 */
package com.evvetec.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evvetec.http.HttpRequester;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Pull-down sets pulledDown true and pull-up sets it false, and the response callback uses that flag to place the
 * new page.
 */
final class ShopListPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	
	ShopListActivity activity;
	
	ShopListPullListener(ShopListActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.setLastUpdate(refreshView);
		// Set before the request starts so the response handling sees this pull's direction.
		activity.pulledDown = true;
		HttpRequester refreshTask = new HttpRequester(activity, new ShopListResponseCallback(activity));
		List<NameValuePair> postVal = activity.getUrlPostVal();
		// While page is 1 the plain fetch runs. ShopListResponseCallback increments page for each
		// result it handles, so later pulls use fetchWithSecondaryCallback.
		if(activity.page == 1) {
			refreshTask.fetchWithParams("http://203.0.113.10:6060/AppServer/search/searchShop", postVal);
		}
		else {
			refreshTask.fetchWithSecondaryCallback("http://203.0.113.10:6060/AppServer/search/searchShop", postVal);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.setLastUpdate(refreshView);
		activity.pulledDown = false;
		HttpRequester refreshTask = new HttpRequester(activity, new ShopListResponseCallback(activity));
		List<NameValuePair> postVal = activity.getUrlPostVal();
		if(activity.page == 1) {
			refreshTask.fetchWithParams("http://203.0.113.10:6060/AppServer/search/searchShop", postVal);
		}
		else {
			refreshTask.fetchWithSecondaryCallback("http://203.0.113.10:6060/AppServer/search/searchShop", postVal);
		}
	}

}
