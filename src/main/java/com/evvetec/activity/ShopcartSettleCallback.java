/*
 * When onSuccess runs, it shows the loading dialog and then sends the settle request with the
 * activity's order parameters. onFailure does nothing.
 */
package com.evvetec.activity;

import com.evvetec.callback.ActionListener;

final class ShopcartSettleCallback implements ActionListener {
	
	ShopcartActivity activity;
	
	ShopcartSettleCallback(ShopcartActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onSuccess() {
		activity.loadingDialog.show();
		activity.settleTask.loginWithParams("http://203.0.113.10:6060/AppServer/shopcart/goSettle", activity.getLoadOrderPostUrl());
	}

	@Override
	public void onFailure() {
		
	}

}
