/*
 * Parses the home-page JSON reply into three ad lists stored on HomePagesActivity. It then builds
 * the banner pager, shop images and type images from whichever lists are present. It also decides
 * whether the loading dialog closes or stays up with new text while location is still pending.
 */
package com.evvetec.activity;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evvetec.bean.IndexAd;
import com.evvetec.callback.HttpRequestListener;
import com.evvetec.util.CommonUtil;

/**
 * 首页广告类
 */
final class HomePagesAdCallback implements HttpRequestListener {
	final HomePagesActivity activity;
	/**
	 * 构造函数
	 * @param activity HomePagesActivity
	 */
	HomePagesAdCallback(HomePagesActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onError() {
		// A network failure closes the dialog so the screen is not left blocked.
		activity.loadingDialog.dismiss();
	}
	@Override
	public void onResult(String result) {
		try {
			final JSONObject indexJson = JSONObject.parseObject(result);
			
			// Each key is parsed separately; a missing key gives null, and that section's setup
			// below is skipped.
			activity.homeAds = JSONArray.parseArray(indexJson.getString("home_ad"),IndexAd.class);
			activity.shopAds = JSONArray.parseArray(indexJson.getString("home_shop"),IndexAd.class);
			activity.jazzAds = JSONArray.parseArray(indexJson.getString("home_type"),IndexAd.class);
			
			Log.i("typetype========>>>>>", ""+activity.jazzAds);
			
			if(activity.homeAds != null){
				activity.initAdPager(activity.homeAds);
			}
			
			if(activity.shopAds != null){
				activity.initShopImages(activity.shopAds);
			}
			
			if(activity.jazzAds != null){
				activity.initJazzImages(activity.jazzAds);
			}
			
			
			// A blank location view keeps the dialog open with a locating message instead of
			// closing it.
			final String locName = activity.locationView.getText().toString();
			if(!CommonUtil.isBlank(locName)){
				activity.loadingDialog.dismiss();
			}else{
				activity.loadingDialog.setLoadText("自动定位中...");
			}
		} catch (Exception e) {
			// Any parse or setup failure closes the dialog.
			activity.loadingDialog.dismiss();
		}

	}
	@Override
	public void onSecondaryResult(String result) {
	}
}
