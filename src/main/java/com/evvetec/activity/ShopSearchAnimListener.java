/*
 * Starts the shop search when an animation ends. It posts the activity's current search values
 * through the shared searchRequest to the shop search endpoint.
 */
package com.evvetec.activity;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import java.util.List;

import org.apache.http.NameValuePair;

final class ShopSearchAnimListener implements AnimationListener {
	
	ShopSearchActivity activity;
	
	ShopSearchAnimListener(ShopSearchActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		List<NameValuePair> postVal = activity.getUrlPostVal();
		activity.searchRequest.fetchWithParams("http://203.0.113.10:6060/AppServer/search/searchShop", postVal);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

}
