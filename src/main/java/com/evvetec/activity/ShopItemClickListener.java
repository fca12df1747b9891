/*
 * Opens ShopCommodityActivity for one shop, passing as the shopId and shopName extras the id and
 * name given when the listener was built. The clicked view is not read, so the target is fixed at
 * construction.
 */
package com.evvetec.activity;

import android.content.Intent;
import android.view.View;

/**
 * 商店条目事件监听器
 */
final class ShopItemClickListener implements View.OnClickListener {
	final HomePagesActivity activity;
	String shopId;
	String shopName;
	/**
	 * 构造函数
	 * @param activity HomePagesActivity
	 */
	public ShopItemClickListener(HomePagesActivity activity, String shopId,
			String shopName) {
		this.activity = activity;
		this.shopId = shopId;
		this.shopName = shopName;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ShopCommodityActivity.class);
		intent.putExtra("shopId", shopId);
		intent.putExtra("shopName", shopName);
		activity.startActivity(intent);
	}
}
