package com.evvetec.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvetec.util.CommonUtil;

final class MapRefreshReceiver extends BroadcastReceiver {
	final LocationJingJiangMapActivity activity;

	MapRefreshReceiver(LocationJingJiangMapActivity slf) {
		activity = slf;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.cityId = CommonUtil.getPref(activity, "cityid_return");
		String bdcityId = intent.getStringExtra("cityid");
		activity.baiduMap.clear();
		activity.baiduMap = activity.mapView.getMap();
		if ("3206".equals(bdcityId)) {
			activity.initMap(LocationJingJiangMapActivity.nantongCenter,"3206");
			activity.initOverlays(LocationJingJiangMapActivity.nantongCenter,"3206");
			activity.commonCityView.setText("南通V");
		} else {
			activity.initMap(LocationJingJiangMapActivity.jingjiangCenter,"3212");
			activity.initOverlays(LocationJingJiangMapActivity.jingjiangCenter,"3212");
			activity.commonCityView.setText("靖江V");
		}
	}
}
