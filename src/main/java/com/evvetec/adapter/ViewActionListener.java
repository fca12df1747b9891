/*
 * Base click listener for message rows. It keeps the row's holder and forwards each click to the
 * subclass's onAction, which takes no arguments.
 */
package com.evvetec.adapter;

import android.view.View;

 abstract class ViewActionListener implements View.OnClickListener {
	
	final MessageAdapter adapter;
	private MessageViewHolder holder;

	public ViewActionListener(MessageAdapter messageAdapter, MessageViewHolder viewHolder) {
		adapter = messageAdapter;
		holder = viewHolder;
	}

	public abstract void onAction();

	@Override
	public void onClick(View view) {
		onAction();
	}
}
