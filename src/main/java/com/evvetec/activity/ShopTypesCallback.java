/*
 * Loads the shop list's filter options from one response, then starts the first shop load. The
 * response object holds type1, a JSON array of shop types whose names feed the type list. It also
 * holds type2 and type3, string arrays for the distance and sort names.
 */
package com.evvetec.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evvetec.adapter.ConditionAdapter;
import com.evvetec.bean.ShopType;
import com.evvetec.callback.HttpRequestListener;

final class ShopTypesCallback implements HttpRequestListener {
	
	ShopListActivity activity;
	
	ShopTypesCallback(ShopListActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onResult(String response) {
		//init condition data
		JSONObject jsonObject = JSONObject.parseObject(response);
		activity.shopTypes = JSONArray.parseArray(jsonObject.getString("type1"), ShopType.class);
		// Names are appended to the existing shopTypeNames list; the list is not replaced.
		for(ShopType type : activity.shopTypes) {
			activity.shopTypeNames.add(type.getTypeName());
		}
		activity.distanceNames = JSONArray.parseArray(jsonObject.getString("type2"), String.class);
		activity.sortNames = JSONArray.parseArray(jsonObject.getString("type3"), String.class);
		
		ShopListActivity.loadShops(activity);
		ShopListActivity.updateConditionLabels(activity);
		
		// Each adapter is built with its saved index so the current choice is marked.
		// ShopFilterItemClickListener calls setMySelection on these adapters.
		activity.shopTypeAdapter = new ConditionAdapter(activity, activity.shopTypeNames, activity.pageTypeIndex);
		activity.distanceAdapter = new ConditionAdapter(activity, activity.distanceNames, activity.distanceIndex);
		activity.sortAdapter = new ConditionAdapter(activity, activity.sortNames, activity.sortIndex);
	}

	@Override
	public void onError() {
		
	}

	@Override
	public void onSecondaryResult(String response) {
		
	}

}
