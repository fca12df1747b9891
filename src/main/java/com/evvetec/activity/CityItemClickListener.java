package com.evvetec.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvetec.bean.City;
import com.evvetec.util.CommonUtil;

/**
 * 选择城市事件
 * */
final class CityItemClickListener implements AdapterView.OnItemClickListener {

	final ChooseCityActivity activity;

	CityItemClickListener(ChooseCityActivity chooseCityActivity) {
		activity = chooseCityActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
			City city = activity.cities.get(position);
			String city_name = city.getCity_name();
			String cityId = city.getCityid();
			// 先移除以前的城市记录，再添加新的城市记录
			CommonUtil.removePref(activity, "cityid");
			CommonUtil.savePref(activity, "cityid", cityId);
			CommonUtil.savePref(activity,
					"cityid_return_s", cityId);
			Intent in = new Intent(activity, LocationActivity.class);
			in.putExtra("activity",
					"HomeActivity");
			in.putExtra("cityid", cityId);
			activity.startActivity(in);
	}
}
