/*
 * Turns the city-list JSON reply into City objects, stores them on the ChooseCityActivity and
 * binds a new CityAdapter to its cityList. Errors and secondary results are ignored.
 */
package com.evvetec.activity;

import com.alibaba.fastjson.JSON;
import com.evvetec.adapter.CityAdapter;
import com.evvetec.bean.City;
import com.evvetec.callback.HttpRequestListener;

/**
 * 获取城市列表回调函数
 * */
final class CityListCallback implements HttpRequestListener {

	final ChooseCityActivity activity;

	CityListCallback(ChooseCityActivity chooseCityActivity) {
		activity = chooseCityActivity;
	}

	@Override
	public final void onError() {
	}

	@Override
	public final void onResult(String inputString) {
		// The list is kept on the activity as well, because CityItemClickListener reads
		// activity.cities by row position.
		activity.cities = JSON.parseArray(inputString.toString(), City.class);
		activity.cityAdapter = new CityAdapter(activity, activity.cities);
		activity.cityList.setAdapter(activity.cityAdapter);
	}

	@Override
	public final void onSecondaryResult(String result) {
	}

}
