/*
 * Caches one message row's views. MessageAdapter keeps it in the row view's tag for reuse.
 */
package com.evvetec.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MessageViewHolder {
	
	TextView titleView;
	TextView contentView;
	TextView dateView;
	ImageView deleteView;
	
	final MessageAdapter adapter;
	
	MessageViewHolder(MessageAdapter messageAdapter) {
		adapter=messageAdapter;
	}
}
