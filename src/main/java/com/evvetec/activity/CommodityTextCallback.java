/*
 * Shows a text response in the activity's total view. A blank response keeps the previous text,
 * and errors are ignored.
 */
package com.evvetec.activity;

import com.evvetec.callback.HttpRequestListener;
import com.evvetec.util.CommonUtil;

final class CommodityTextCallback implements HttpRequestListener {
 	
	ShopCommoditySearchActivity activity;
	
	CommodityTextCallback(ShopCommoditySearchActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onResult(String response) {
		if(!CommonUtil.isBlank(response)) {
			activity.totalView.setText(response);
		}
	}

	@Override
	public void onError() {
		
	}

	@Override
	public void onSecondaryResult(String response) {
		
	}

}
