/*
 * Requests shop-name suggestions as the search text changes.
 */
package com.evvetec.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.evvetec.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class ShopSearchTextWatcher implements TextWatcher {
	
	ShopSearchActivity activity;
	
	ShopSearchTextWatcher(ShopSearchActivity _activity) {
		activity = _activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		// Each change that leaves non-blank text sends one request, with the whole current text as
		// shopName, through the activity's shared shopNameRequest. Clearing the field sends
		// nothing, so the earlier suggestions stay.
		if(!CommonUtil.isBlank(s.toString())) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			String searchKey = s.toString();
			params.add(new BasicNameValuePair("shopName", searchKey));
			activity.shopNameRequest.fetchWithParams("http://203.0.113.10:6060/AppServer/search/searchShopName", params);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
}
