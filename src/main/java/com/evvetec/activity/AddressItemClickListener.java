/*
 * When a saved address is tapped, makes it the current location, stores its city id under the
 * cityid preference and returns to the home page, clearing the activities above it.
 */
package com.evvetec.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvetec.util.CommonUtil;

final class AddressItemClickListener implements AdapterView.OnItemClickListener {

	final LocationActivity activity;

	AddressItemClickListener(LocationActivity locationActivity) {
		activity = locationActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// position indexes commonAddresses directly, so the list shown must be that same list in
		// the same order.
		activity.locationProvider.setLocation(activity.commonAddresses.get(position));
		String cityid = activity.commonAddresses.get(position).getCityid();
		CommonUtil.removePref(activity, cityid);
		CommonUtil.savePref(activity, "cityid", cityid);
		Intent intent = new Intent(activity, HomePagesActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
}
