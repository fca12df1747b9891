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
	public ShopItemClickListener(HomePagesActivity activity, String shopid,
			String shopname) {
		this.activity = activity;
		this.shopId = shopid;
		this.shopName = shopname;
	}
	@Override
	public void onClick(View v) {
		Intent it = new Intent(activity, ShopCommodityActivity.class);
		it.putExtra("shopId", shopId);
		it.putExtra("shopName", shopName);
		activity.startActivity(it);
	}
}
