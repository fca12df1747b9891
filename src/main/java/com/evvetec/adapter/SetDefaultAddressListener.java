/*
 * Set-default icon handler for an address row. It records the row's tag as selectedIndex and its
 * id as addressId on the adapter, and shows a new loading dialog. It then posts the id as
 * address_id to the set-default endpoint, leaving SetDefaultCallback to update the list.
 */
package com.evvetec.adapter;

import com.evvetec.dialog.LoadingDialog;
import com.evvetec.http.HttpRequester;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

 final class SetDefaultAddressListener extends AddressItemClickListener {

	final AddressAdapter addressAdapter;
	private final int position;

	SetDefaultAddressListener(AddressAdapter outerAdapter, AddressAdapter addressAdapter, AddressViewHolder viewHolder, int position) {
		super(outerAdapter, viewHolder);
		this.addressAdapter = addressAdapter;
		this.position = position;
	}

	
	
	@Override
	public final void onAddressClick( AddressViewHolder viewHolder) {
		// The id comes from the captured position, while selectedIndex comes from the id view's
		// Integer tag. Both must refer to the same row.
		String addressId = addressAdapter.addresses.get(position).getAddress_id();
		
		// 记录当前选中
		addressAdapter.selectedIndex = (Integer) viewHolder.idView.getTag();
		// 请求默认地址设置接口
		addressAdapter.requestParams = new ArrayList<NameValuePair>();
		// requestParams is replaced on each click, so only this id is sent.
		addressAdapter.requestParams.add(new BasicNameValuePair("address_id", addressId));
		// 记录地址ID
		addressAdapter.addressId = addressId;
		// 显示对话框
		addressAdapter.addressDialog = new LoadingDialog(addressAdapter.context, "正在设置中...");
		// A new dialog replaces the adapter's previous one on each click. The callback dismisses
		// whichever dialog is current when the reply arrives.
		addressAdapter.addressDialog.show();
		// 请求接口
		HttpRequester requester = new HttpRequester(addressAdapter.context, new SetDefaultCallback(addressAdapter));
		requester.fetchWithParams("http://203.0.113.10:6060/EvveTecServer/address/setDefaultAddress", addressAdapter.requestParams);
	}
}
