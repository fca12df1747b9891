/*
 * Loads the user's saved addresses. A non-blank JSON reply becomes the activity's commonAddresses
 * list and list adapter and shows the saved-address section; a login-required reply hides that
 * section.
 */
package com.evvetec.activity;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.evvetec.adapter.LocationAdapter;
import com.evvetec.bean.Location;
import com.evvetec.callback.UserLoginListener;
import com.evvetec.util.CommonUtil;

final class LocationLoadCallback implements UserLoginListener {
	final LocationActivity activity;

	LocationLoadCallback(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginRequired(Context context) {
		if(activity.loadingDialog!= null){
			activity.loadingDialog.dismiss();
		}
		activity.commonUseLayout.setVisibility(View.GONE);
	}

	@Override
	public void onResult(Context context, String result) {
		try {
			// A blank reply leaves the list and the dialog as they are but still marks the user as
			// logged in.
			if (!CommonUtil.isBlank(result)) {
				activity.commonAddresses = JSONArray.parseArray(result, Location.class);
				activity.commonUseList.setAdapter(new LocationAdapter(context,activity.commonAddresses));
				activity.commonUseLayout.setVisibility(View.VISIBLE);
				activity.loadingDialog.dismiss();
			}
			activity.markLoggedIn();
		} catch (Exception e) {
			activity.loadingDialog.dismiss();
		}
	}

	@Override
	public void onError() {
	}
}
