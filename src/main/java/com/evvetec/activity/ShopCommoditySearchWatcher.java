/*
 * Sends a commodity-name search for the current shop on each change of the search box text. Each
 * non-blank edit sends a request through the activity's searchRequest with the whole current text
 * and the shop id. Blank text sends nothing.
 */
package com.evvetec.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.evvetec.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class ShopCommoditySearchWatcher implements TextWatcher {
	final ShopCommoditySearchActivity activity;
	
	ShopCommoditySearchWatcher(ShopCommoditySearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// s is the full field content after the change. start, before and count are not used.
		if (!CommonUtil.isBlank(s.toString())) {
			
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			
			String searchName = s.toString();
			
			params.add(new BasicNameValuePair("commodityName", searchName));
			params.add(new BasicNameValuePair("shopid", activity.shopId));

			activity.searchRequest
					.fetchWithParams(
							"http://203.0.113.10:6060/AndroidServer/search/searchCommodityName",
							params);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}
}
