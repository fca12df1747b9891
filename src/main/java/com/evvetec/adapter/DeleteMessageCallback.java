/*
 * Applies the server's reply to a message delete request.
 */
package com.evvetec.adapter;

import android.widget.Toast;

import com.evvetec.callback.HttpRequestListener;

final class DeleteMessageCallback implements HttpRequestListener {

	final MessageAdapter adapter;
	
	DeleteMessageCallback(MessageAdapter messageAdapter) {
		adapter = messageAdapter;
	}

	@Override
	public final void onError() {
		// The error path only closes the loading dialog and shows no toast.
		adapter.loadingDialog.dismiss();
	}
	@Override
	public final void onResult(String result) {
		// Only the literal "error" counts as failure. Any other reply removes the item at
		// selectedPosition, which MessageDeleteListener sets, and notifies changeListener if one
		// is set.
		if ("error".equals(result)){
			Toast.makeText(adapter.context, "删除失败", Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(adapter.context, "删除成功", Toast.LENGTH_SHORT).show();
			adapter.messages.remove(adapter.selectedPosition);
			if( adapter.changeListener != null){
				adapter.changeListener.onDataChanged();
			}
		}
	}

	@Override
	public final void onSecondaryResult(String result) {
	}
}
