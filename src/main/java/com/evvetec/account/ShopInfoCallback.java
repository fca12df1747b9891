/*
 * Fills the shop detail fragment from the JSON reply. fastjson maps the body onto ShopInfo, and
 * each field is copied into its view. A blank reply changes nothing, and errors and secondary
 * results are ignored.
 */
package com.evvetec.account;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.edmandroid.activity.R;
import com.evvetec.bean.ShopInfo;
import com.evvetec.callback.HttpRequestListener;
import com.evvetec.util.CommonUtil;
import com.evvetec.util.ShopStatusText;

final class ShopInfoCallback implements HttpRequestListener {
	final ShopInfoFragment fragment;

	ShopInfoCallback(ShopInfoFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public final void onResult(String result) {
		if(!CommonUtil.isBlank(result)){
			ShopInfo shopInfo = JSON.parseObject(result,
					ShopInfo.class);
			fragment.imageLoader.display(shopInfo.getImageUrl(),
					fragment.shopImage);
			fragment.shopName.setText(shopInfo.getShopName());
			// Open status "0", "1" and "2" each pick a colour. Any other value keeps the current
			// colour, while the label text still comes from ShopStatusText.
			if ("0".equals(shopInfo.getShopOpenStatus())) {
				fragment.shopStatus
						.setTextColor(fragment.getResources().getColor(
								R.color.open));
			} else if ("1".equals(shopInfo.getShopOpenStatus())) {
				fragment.shopStatus.setTextColor(fragment
						.getResources().getColor(
								R.color.yuyue));
			} else if ("2".equals(shopInfo.getShopOpenStatus())) {
				fragment.shopStatus
						.setTextColor(fragment.getResources().getColor(
								R.color.close));
			}
			
			// Only a collected shop changes the label; for a shop that is not collected, the
			// button keeps whatever it already shows.
			if (shopInfo.isCollectBoolean()) {
				fragment.collectButton.setText("取消收藏");
			}
			fragment.shopStatus
					.setText(ShopStatusText
							.toLabel(shopInfo.getShopOpenStatus()));
			fragment.distance.setText(String.valueOf(shopInfo
					.getTransport().getDistance()));
			fragment.startPrice.setText(shopInfo
					.getStartPrice());
			// The overlay repeats the start price with a delivery suffix, so a start price of 20
			// becomes 20 followed by that suffix.
			fragment.startPriceOverlay.setText((new StringBuilder(String
					.valueOf(shopInfo.getStartPrice())))
					.append("元起送").toString());
			fragment.transportFee.setText(shopInfo.getTransport()
					.getTransportcash());
			fragment.openTime.setText(shopInfo.getOpeningHours());
			fragment.noticeTitle.setText(shopInfo.getTitle());
			fragment.noticeText.setText(shopInfo.getShopnotice());
			// A blank notice or activity text hides its section. This callback only ever hides
			// these sections and never makes them visible again.
			if (CommonUtil.isBlank(shopInfo.getShopnotice())) {
				fragment.noticeLayout.setVisibility(View.GONE);
			}
			if (CommonUtil.isBlank(shopInfo.getActivities_name())) {
				fragment.activityLayout.setVisibility(View.GONE);
			}else{
				fragment.activityName.setText(shopInfo.getActivities_name());
			}
		}
		
	}

	@Override
	public final void onSecondaryResult(String result) {
		
		
	}

	@Override
	public final void onError() {
		
		
	}

}
