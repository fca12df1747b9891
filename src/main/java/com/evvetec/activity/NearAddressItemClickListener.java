/*
 * Works like the saved-address list, but for nearby addresses. The tapped entry from the
 * provider's near-address list becomes the current location, its city id is stored as the cityid
 * preference, and the home page comes back with everything above it cleared.
 */
package com.evvetec.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvetec.bean.Location;
import com.evvetec.util.CommonUtil;

import java.util.List;

final class NearAddressItemClickListener implements AdapterView.OnItemClickListener {

	final LocationActivity		activity;

	NearAddressItemClickListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		List<Location> list = activity.locationProvider.getNearUseAddressList();
		activity.locationProvider.setLocation(list.get(position));
		String cityid = list.get(position).getCityid();
		CommonUtil.removePref(activity, cityid);
		CommonUtil.savePref(activity, "cityid", cityid);
		Intent intent = new Intent(activity, HomePagesActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
}
