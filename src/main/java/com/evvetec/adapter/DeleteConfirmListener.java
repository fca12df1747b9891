/*
 * Confirm handler of the message delete dialog. It sends the notice id as noticeid to the message
 * delete endpoint and leaves DeleteMessageCallback to update the list.
 */
package com.evvetec.adapter;

import android.content.DialogInterface;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.evvetec.http.HttpRequester;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final MessageAdapter adapter;
	private final String noticeId;

	DeleteConfirmListener(MessageAdapter messageAdapter,
			String noticeId) {
		adapter = messageAdapter;
		this.noticeId = noticeId;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		// requestParams is replaced on each confirm, so only this id is sent. No loading dialog is
		// shown on this path.
		adapter.requestParams = new ArrayList<NameValuePair>();
		adapter.requestParams.add(new BasicNameValuePair("noticeid", noticeId));
		new HttpRequester(adapter.inflater.getContext(),
				new DeleteMessageCallback(adapter)).fetchWithParams("http://203.0.113.10:6060/EvveTecServer/message/delmsgbyid", adapter.requestParams);
	}
}
