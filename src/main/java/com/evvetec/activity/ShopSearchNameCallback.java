/*
 * Fills the shop search field's suggestion dropdown from a name-lookup response, a JSON array of
 * strings.
 */
package com.evvetec.activity;

import android.widget.ArrayAdapter;

import com.alibaba.fastjson.JSONArray;
import com.edmandroid.activity.R;
import com.evvetec.callback.HttpRequestListener;

import java.util.List;

final class ShopSearchNameCallback implements HttpRequestListener {
	
	ShopSearchActivity activity;
	
	ShopSearchNameCallback(ShopSearchActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onResult(String response) {
		// Each response replaces the previous suggestions with a new adapter. Errors are ignored,
		// so the old list stays until the next successful lookup.
		List<String> fetchResult = JSONArray.parseArray(response, String.class);
		ArrayAdapter<String> textCompleteAdapter = new ArrayAdapter<String>(activity, R.layout.shop_search_shopname_dropdown, fetchResult);
		activity.searchText.setAdapter(textCompleteAdapter);
		textCompleteAdapter.notifyDataSetChanged();
	}

	@Override
	public void onError() {
		
	}

	@Override
	public void onSecondaryResult(String response) {
		
	}

}
