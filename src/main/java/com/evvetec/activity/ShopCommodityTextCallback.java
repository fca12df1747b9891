/*
 * Shows a non-blank server reply as-is in the commodity screen's total view. Blank replies,
 * secondary results and errors leave the view unchanged.
 */
package com.evvetec.activity;

import com.evvetec.callback.HttpRequestListener;
import com.evvetec.util.CommonUtil;

final class ShopCommodityTextCallback implements HttpRequestListener {
	final ShopCommodityActivity activity;

	ShopCommodityTextCallback(ShopCommodityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(String result) {
		if (!CommonUtil.isBlank(result)) {
			activity.totalView.setText(result);
		}
	}

	@Override
	public final void onSecondaryResult(String result) {
	}

	@Override
	public final void onError() {
	}
}
