/*
 * Runs when the user confirms in the dialog built by CollectionAdapter.cancelCollection. It
 * replaces the adapter's params with a single collid pair holding the id captured at construction.
 * It then sends the request through HttpRequester, and CancelCollectionCallback handles the reply.
 */
package com.evvetec.adapter;

import android.content.DialogInterface;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.evvetec.http.HttpRequester;

final class CancelConfirmListener implements DialogInterface.OnClickListener
{
	final CollectionAdapter owner;
	private final String collId;

	CancelConfirmListener(CollectionAdapter collectionAdapter, String collId){
		super();
		this.owner=collectionAdapter;
		this.collId=collId;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.params = new ArrayList<NameValuePair>();
        owner.params.add(new BasicNameValuePair("collid", collId));
        new HttpRequester(owner.inflater.getContext(),new CancelCollectionCallback(owner)).fetchWithParams("http://203.0.113.10:6060/ShopAndroidServer/shopcollection/cancelhopcolls", owner.params);
	}
}
