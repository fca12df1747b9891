package com.evvetec.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvetec.util.CommonUtil;

final class MapReloadReceiver extends BroadcastReceiver {
	final LocationYZMapActivity activity;

	MapReloadReceiver(LocationYZMapActivity m) {
		super();
		this.activity = m;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.cityName = CommonUtil.getPref(activity, "cityid_return");
		String name = intent.getStringExtra("cityid");
		activity.baiduMap.clear();
		activity.baiduMap = activity.mapView.getMap();
		if ("3206".equals(name)) {
			activity.initMapView(LocationYZMapActivity.nantongCenter, "3206");
			activity.drawServiceArea(LocationYZMapActivity.nantongCenter, "3206");
			activity.commonCityView.setText("南通V");
		} else if ("3212".equals(name)) {
			activity.initMapView(LocationYZMapActivity.jingjiangCenter, "3212");
			activity.drawServiceArea(LocationYZMapActivity.jingjiangCenter, "3212");
			activity.commonCityView.setText("靖江V");
		} else if ("3210".equals(name)) {
			activity.initMapView(LocationYZMapActivity.yangzhouCenter, "3210");
			activity.drawServiceArea(LocationYZMapActivity.yangzhouCenter, "3210");
			activity.commonCityView.setText("扬州V");
		}
	}
}
