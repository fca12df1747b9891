/*
 * Caches a condition row's label view; ConditionAdapter stores it in the row's tag.
 */
package com.evvetec.adapter;

import android.widget.TextView;

public final class ConditionViewHolder {

	public TextView label;
	
	final ConditionAdapter adapter;
	
	public ConditionViewHolder(ConditionAdapter adapter) {
		this.adapter = adapter;
	}
}
