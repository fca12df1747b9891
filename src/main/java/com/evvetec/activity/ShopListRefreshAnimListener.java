/*
 * Fetches refreshed shop results when the loading overlay's slide-in animation ends. It reaches
 * the shop list activity through ShopFilterAnimListener and that listener's item listener.
 */
package com.evvetec.activity;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import java.util.List;

import org.apache.http.NameValuePair;

final class ShopListRefreshAnimListener implements AnimationListener{
	
	ShopFilterAnimListener animListener;
	
	ShopListRefreshAnimListener(ShopFilterAnimListener _animListener) {
		animListener = _animListener;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// getUrlPostValRefresh supplies the parameters and the activity's shared searchRequest
		// sends them, so the overlay is already visible when the request starts.
		List<NameValuePair> postUrlVal = animListener.itemListener.activity.getUrlPostValRefresh();
		animListener.itemListener.activity.searchRequest.fetchWithParams("http://203.0.113.10:6060/AppServer/search/searchShop", postUrlVal);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

}
