/*
 * Handles the server's city reply for LocationMapActivity. A non-blank body is parsed as JSON. Its
 * center, bounds and service-area strings are stored on the activity, and the "longitude,latitude"
 * pairs are turned into LatLng values. These go to setCityBounds and drawServiceArea, and the city
 * label is then set. A blank body or an error only dismisses the save dialog.
 */
package com.evvetec.activity;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.evvetec.callback.HttpRequestListener;
import com.evvetec.util.CommonUtil;

final class LocationMapCityRequestCallback implements HttpRequestListener {
	final LocationMapActivity activity;

	LocationMapCityRequestCallback(final LocationMapActivity parent) {
		super();
		activity = parent;
	}

	@Override
	public void onError() {
		activity.saveDialog.dismiss();
	}

	@Override
	public void onResult(final String result) {
		if (!CommonUtil.isBlank(result)) {
			final JSONObject jsonObject = JSONObject.parseObject(result);
			final String yyyCityId = jsonObject.getString("cityid");
			activity.centerPointText = jsonObject.getString("center_point");
			activity.boundsPointText = jsonObject.getString("bounds_point");
			activity.serviceAreaSpec = jsonObject.getString("points");
			final String cityName = jsonObject.getString("city_name");
			// points are given as "longitude,latitude"
			final double x1 = Double.parseDouble(activity.centerPointText.split(",")[0].trim());
			// LatLng takes latitude first, so the second field is passed first: "119.4,32.4" gives
			// LatLng(32.4, 119.4).
			final double y1 = Double.parseDouble(activity.centerPointText.split(",")[1].trim());
			final LatLng CityCenterPoint = new LatLng(y1, x1);
			// bounds_point is read as four numbers, giving two corners. Fewer parts throw
			// ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
			final double x3 = Double.parseDouble(activity.boundsPointText.split(",")[0].trim());
			final double y3 = Double.parseDouble(activity.boundsPointText.split(",")[1].trim());
			final double x4 = Double.parseDouble(activity.boundsPointText.split(",")[2].trim());
			final double y4 = Double.parseDouble(activity.boundsPointText.split(",")[3].trim());
			final LatLng CityPoint1 = new LatLng(y3, x3);
			final LatLng CityPoint2 = new LatLng(y4, x4);
			yyyCityId.substring(0, 4);
			activity.setCityBounds(CityCenterPoint, cityName, CityPoint1, CityPoint2);
			yyyCityId.substring(0, 4);
			activity.drawServiceArea(CityCenterPoint, activity.serviceAreaSpec);
			activity.commonCityView.setText(new StringBuilder(String.valueOf(cityName)).append("V").toString());
		} else {
			activity.saveDialog.dismiss();
		}
	}

	@Override
	public void onSecondaryResult(final String result) {

	}

}
