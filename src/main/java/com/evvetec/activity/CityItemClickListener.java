/*
 * Handles a tap on a city row by storing the chosen city id under three preference keys. It then
 * either broadcasts the id to the address map and closes, or opens LocationActivity for that city.
 */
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
			// The position indexes activity.cities directly, so that list must be the one backing
			// the list view's adapter.
			City city = activity.cities.get(position);
			String city_name = city.getCity_name();
			String cityId = city.getCityid();
			// 先移除以前的城市记录，再添加新的城市记录
			CommonUtil.removePref(activity, "cityid");
			// cityid is removed and written anew; the same id also goes under cityid_return_s and
			// cityid_return, and UpdateAddressActivity falls back to cityid_return when its city
			// field is blank.
			CommonUtil.savePref(activity, "cityid", cityId);
			CommonUtil.savePref(activity,
					"cityid_return_s", cityId);
			CommonUtil.savePref(activity, "cityid_return", cityId);
			// 从新增/修改地址的地图进入时，通知地图刷新城市并返回
			if ("addAddress".equals(activity.lastActivity) || "updateAddress".equals(activity.lastActivity)) {
				// When the chooser came from adding or updating an address, the id goes out in an
				// action.refreshAddressMaps broadcast and the chooser closes instead of opening a
				// new screen.
				Intent refresh = new Intent("action.refreshAddressMaps");
				refresh.putExtra("cityid", cityId);
				activity.sendBroadcast(refresh);
				activity.finish();
				return;
			}
			// Otherwise LocationActivity is opened, told that it comes from HomeActivity.
			Intent in = new Intent(activity, LocationActivity.class);
			in.putExtra("activity",
					"HomeActivity");
			in.putExtra("cityid", cityId);
			activity.startActivity(in);
	}
}
