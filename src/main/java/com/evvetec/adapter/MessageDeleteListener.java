/*
 * Delete icon handler for a message row. It stores its position as the adapter's selectedPosition,
 * which the delete callback later removes, and opens the confirm dialog for that message's notice
 * id.
 */
package com.evvetec.adapter;

 final class MessageDeleteListener extends ViewActionListener {
	
	final MessageAdapter messageAdapter;
	private final int position;

	MessageDeleteListener(MessageAdapter outerAdapter, MessageAdapter messageAdapter, MessageViewHolder viewHolder, int position) {
		super(outerAdapter, viewHolder);
		this.messageAdapter = messageAdapter;
		this.position = position;
	}

	@Override
	public final void onAction() {
		messageAdapter.selectedPosition = position;
		String noticeId = messageAdapter.messages.get(position).getNoticeid();
		messageAdapter.confirmDelete(noticeId);
	}
}
