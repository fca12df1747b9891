/*
 * Caches a time slot row's label view; TimeSlotAdapter keeps it in the row's tag.
 */
package com.evvetec.adapter;

import android.widget.TextView;

public final class TimeSlotViewHolder {
	public TextView timeLabel;
	
	final TimeSlotAdapter adapter;
	
	public TimeSlotViewHolder( TimeSlotAdapter adapter) {
		this.adapter = adapter;
	}
	
}
