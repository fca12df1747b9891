package com.evvetec.adapter;

import com.evvetec.dialog.LoadingDialog;
import com.evvetec.http.HttpRequester;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

 /**
  * Requests that the clicked address become the default. SetDefaultCallback then marks only
  * selectedIndex as default.
  */
 final class SetDefaultAddressListener extends AddressItemClickListener {

	final AddressAdapter owner4;
	private final int position;

	SetDefaultAddressListener(AddressAdapter outerAdapter, AddressAdapter addressAdapter, AddressViewHolder viewHolder, int position) {
		super(outerAdapter, viewHolder);
		owner4 = addressAdapter;
		this.position = position;
	}

	
	
	@Override
	public final void onAddressClick( AddressViewHolder viewHolder) {
		// The id comes from the captured position, while selectedIndex comes from the id view's
		// Integer tag. Both must refer to the same row.
		String addressId = owner4.addresses.get(position).getAddress_id();
		
		// 记录当前选中
		owner4.selectedIndex = (Integer) viewHolder.idView.getTag();
		// 请求默认地址设置接口
		owner4.requestParams = new ArrayList<NameValuePair>();
		owner4.requestParams.add(new BasicNameValuePair("address_id", addressId));
		// 记录地址ID
		owner4.addressId = addressId;
		// 显示对话框
		owner4.addressDialog = new LoadingDialog(owner4.context, "正在设置中...");
		// A new dialog on each click. The callback dismisses whichever one is current.
		owner4.addressDialog.show();
		// 请求接口
		HttpRequester requester = new HttpRequester(owner4.context, new SetDefaultCallback(owner4));
		requester.fetchWithParams("http://203.0.113.10:6060/EvveTecServer/address/setDefaultAddress", owner4.requestParams);
	}
}
