/*
 * Sends a tap on a home ad to a screen chosen by the IndexAd stored in the view's tag. Link type
 * "2" opens a shop list for a type, "1" opens one shop's commodities and "0" opens a web page. A
 * view without a tag, or an ad with any other link type, does nothing.
 */
package com.evvetec.activity;

import android.content.Intent;
import android.view.View;

import com.evvetec.bean.IndexAd;

/**
 * 首页广告点击事件监听器
 */
final class HomePagesAdClickListener implements View.OnClickListener {
	final HomePagesActivity activity;
	/**
	 * 构造函数
	 * @param activity HomePagesActivity
	 */
	public HomePagesAdClickListener(HomePagesActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (v.getTag() != null) {
			
			final IndexAd ad = (IndexAd) v.getTag();
			if ("2".equals(ad.getLink_type())) {
				// 2-首页类型广告
				Intent it = new Intent(activity, ShopListActivity.class);
				// For this type the ad's link is passed as the type index, not as a URL.
				it.putExtra("type_index", ad.getLink());
				activity.startActivity(it);
			} else if ("1".equals(ad.getLink_type())) {
				// 1-商家广告
				Intent it = new Intent(activity, ShopCommodityActivity.class);
				it.putExtra("shopId", ad.getLink());
				it.putExtra("shopName", ad.getShopname());
				activity.startActivity(it);
			} else if ("0".equals(ad.getLink_type())) {
				// 0-推广广告
				Intent it = new Intent(activity, WebActivity.class);
				it.putExtra("url", ad.getLink());
				it.putExtra("title", ad.getShopname());
				activity.startActivity(it);
			}
		}
	}
}
