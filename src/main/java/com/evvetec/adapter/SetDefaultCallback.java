/*
 * Applies a set-default reply. onError and onResult both close the loading dialog, and only the
 * literal "success" changes data.
 */
package com.evvetec.adapter;

import android.widget.Toast;

import com.evvetec.callback.HttpRequestListener;

 final class SetDefaultCallback implements HttpRequestListener {
	
	 final AddressAdapter owner;
	 
	 SetDefaultCallback(AddressAdapter addressAdapter) {
		owner = addressAdapter;
	}
	 
	@Override
	public final void onError() {
		owner.addressDialog.dismiss();
	}
	
	@Override
	public final void onResult(String result) {
		owner.addressDialog.dismiss();
		if ("error".equals(result)){
			Toast.makeText(owner.context, "设置失败，请稍后再试", Toast.LENGTH_SHORT).show();
			return;
		}else if("success".equals(result)){
			if(owner.addresses != null){
				// 更新数据对象
				for(int i = 0;i<owner.addresses.size();i++){
					if(owner.selectedIndex == i){
						owner.addresses.get(i).setIs_default("1");
					}else{
						owner.addresses.get(i).setIs_default("0");
					}
				}
			}
			// 回调，更新界面
			if (owner.adapterChangeListener != null){
				// The listener runs before the success toast, so the list can redraw with the new
				// flags.
				owner.adapterChangeListener.onAddressSetDefault();
			}
			Toast.makeText(owner.context, "设置成功", Toast.LENGTH_SHORT).show();
		}
		
	}

	@Override
	public final void onSecondaryResult(String result) {
	}
}
