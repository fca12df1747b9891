/*
 * Handles the server reply to a cancel-collection request sent by CancelConfirmListener. A
 * successful reply shows a toast, removes the shop at the adapter's selectedPosition and calls
 * changeListener if one is set. On a network error it only dismisses the adapter's loading dialog,
 * and only when one exists.
 */
package com.evvetec.adapter;

import android.widget.Toast;

import com.evvetec.callback.HttpRequestListener;

final class CancelCollectionCallback implements HttpRequestListener {

	final CollectionAdapter owner;

	CancelCollectionCallback(CollectionAdapter collectionAdapter){
		super();
		this.owner=collectionAdapter;
	}

	@Override
	public final void onError() {

		if (owner.dialog != null) {
			owner.dialog.dismiss();
		}
	}

	@Override
	public final void onResult(String result) {

	     // Only the exact string "1" counts as success; a null or any other reply shows the
	     // failure toast.
	     if("1".equals(result)){
            Toast.makeText(owner.context, "取消成功", Toast.LENGTH_SHORT).show();
            // This is remove(int), so it relies on selectedPosition already holding the tapped
            // row's index. The adapter does not refresh itself here, so any redraw is left to
            // changeListener.
            owner.shops.remove(owner.selectedPosition);
            if (owner.changeListener != null){

                 owner.changeListener.onChanged();
            }

	     }
	     else{
            Toast.makeText(owner.context, "取消失败", Toast.LENGTH_SHORT).show();
	     }
	}

	@Override
	public final void onSecondaryResult(String result) {
	}

}
