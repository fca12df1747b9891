/*
 * Builds the commodity type picker from the server's JSON array. The parsed types are kept on the
 * activity, and their names feed a new ConditionAdapter on the list in the same order. A list
 * position is therefore also an index into commodityTypes. Blank replies leave both untouched.
 */
package com.evvetec.activity;

import com.alibaba.fastjson.JSONArray;
import com.evvetec.adapter.ConditionAdapter;
import com.evvetec.bean.CommodityType;
import com.evvetec.callback.HttpRequestListener;
import com.evvetec.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

final class ShopCommodityTypeCallback implements HttpRequestListener {
	final ShopCommodityActivity activity;

	ShopCommodityTypeCallback(ShopCommodityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(String result) {
		if (!CommonUtil.isBlank(result)) {
			activity.commodityTypes = JSONArray.parseArray(result,
					CommodityType.class);
			List<String> dataList = new ArrayList<String>();
			for (CommodityType type : activity.commodityTypes) {
				dataList.add(type.getTypeName());
			}

			// A new adapter replaces any earlier one, so a repeated reply resets the picker's
			// selection state.
			activity.listAdapter = new ConditionAdapter(activity, dataList);
			activity.listView.setAdapter(activity.listAdapter);
		}
	}

	@Override
	public final void onSecondaryResult(String result) {

	}

	@Override
	public final void onError() {

	}

}
