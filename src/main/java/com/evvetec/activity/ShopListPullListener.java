package com.evvetec.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evvetec.http.HttpRequester;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * a sets nearOnly true and b sets it false, and the response callback uses that flag to place the
 * new page.
 */
final class ShopListPullListener implements com.handmark.pulltorefresh.library.j<ListView> {
	
	ShopListActivity activity;
	
	ShopListPullListener(ShopListActivity _activity) {
		activity = _activity;
	}

	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		activity.setLastUpdate(refreshView);
		activity.nearOnly = true;
		// Each pull builds its own requester and callback instead of reusing one.
		HttpRequester refreshTask = new HttpRequester(activity, new ShopListResponseCallback(activity));
		List<NameValuePair> postVal = activity.getUrlPostVal();
		// While page is 1, the response goes through fetchWithParams and replaces the list in
		// onResult. Later pages use fetchWithSecondaryCallback.
		if(activity.page == 1) {
			refreshTask.fetchWithParams("http://203.0.113.10:6060/AppServer/search/searchShop", postVal);
		}
		else {
			refreshTask.fetchWithSecondaryCallback("http://203.0.113.10:6060/AppServer/search/searchShop", postVal);
		}
	}

	@Override
	public void b(PullToRefreshBase<ListView> refreshView) {
		activity.setLastUpdate(refreshView);
		activity.nearOnly = false;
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
