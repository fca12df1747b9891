/*
 * Turns a suggestion response, a JSON array of strings, into a new dropdown adapter on the
 * activity's search field.
 */
package com.evvetec.activity;

import android.widget.ArrayAdapter;

import com.alibaba.fastjson.JSONArray;
import com.edmandroid.activity.R;
import com.evvetec.callback.HttpRequestListener;

import java.util.List;

final class CommoditySearchCallback implements HttpRequestListener {
	
	ShopCommoditySearchActivity activity;
	
	CommoditySearchCallback(ShopCommoditySearchActivity _activity) {
		 activity = _activity;
	}

	@Override
	public void onResult(String response) {
		// Each response replaces the whole suggestion list. Errors and secondary results do
		// nothing, so the last list stays.
		List<String> fetchResult = JSONArray.parseArray(response, String.class);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.shop_search_shopname_dropdown, fetchResult);
		activity.searchText.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onError() {
		
	}

	@Override
	public void onSecondaryResult(String response) {
		
	}

}
