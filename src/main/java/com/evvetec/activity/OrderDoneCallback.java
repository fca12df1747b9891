package com.evvetec.activity;

import android.content.Context;

import com.evvetec.callback.UserLoginListener;

final class OrderDoneCallback implements UserLoginListener {

	final OrderTabPageListener holder;
	OrderDoneCallback(OrderTabPageListener m){
		holder=m;
	}
	@Override
	public void onLoginFailed(final Context context, final String result) {
	}

	@Override
	public void onLoginRequired(final Context context) {
	}

	@Override
	public void onAuthRetry() {
	}

}
