package com.evvetec.adapter;

 /**
  * Stores the clicked row in selectedPosition before asking, so the delete callback knows which
  * entry to remove.
  */
 final class MessageDeleteListener extends ViewActionListener {
	
	final MessageAdapter adapter2;
	private final int position;

	MessageDeleteListener(MessageAdapter outerAdapter, MessageAdapter messageAdapter, MessageViewHolder viewHolder, int position) {
		super(outerAdapter, viewHolder);
		adapter2 = messageAdapter;
		this.position = position;
	}

	@Override
	public final void onAction() {
		adapter2.selectedPosition = position;
		String noticeId = adapter2.messages.get(position).getNoticeid();
		adapter2.confirmDelete(noticeId);
	}
}
