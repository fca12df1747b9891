package com.evvetec.activity;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.evvetec.bean.Address;
import com.evvetec.callback.UserLoginListener;

import java.util.List;

final class AddressListCallback implements UserLoginListener {
	final AddressListReceiver activity;
	AddressListCallback(AddressListReceiver m){
		activity=m;
	}
	@Override
	public final void onLoginFailed(final Context context, final String result) {
		List<Address> list = (List<Address>)JSON.parseArray(
				result.toString(),Address.class);
		activity.activity.addressList.clear();		
		activity.activity.addressList.addAll(list);
		activity.activity.emptyView.setVisibility(View.GONE);
		activity.activity.adapter.notifyDataSetChanged();
	}
	
	@Override
	public final void onLoginRequired(final Context context) {
	}

	@Override
	public final void onAuthRetry() {
	}
}
