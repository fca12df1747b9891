/*
 * Waits for the loading-area slide-in to finish, then shows the loading area, restarts paging at
 * page 1 with the chosen type and refetches through the owner's shared fetcher.
 */
package com.evvetec.account;

import android.view.View;
import android.view.animation.Animation;

import java.util.List;

import org.apache.http.NameValuePair;

final class AnimationEndLoader implements Animation.AnimationListener{
	private String type;
	final ShopCommodityFragment owner;
	
	public AnimationEndLoader(ShopCommodityFragment owner, String type) {
		this.owner = owner;
		this.type = type;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.loadArea.setVisibility(View.VISIBLE);
		//重新从商家第一页取商品
		owner.page = 1;
		owner.shopType = type;
		List<NameValuePair> params = owner.buildTypeParams();
		// page must be reset before buildTypeParams runs so that the request asks for page 1 of
		// the new type.
		owner.fetcher.fetchWithParams("http://203.0.113.10:6060/ShopServer/shop/shopCommodityList",params);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
	
}
