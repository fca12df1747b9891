/*
 * Holds the address TextView of one location row, kept as the row's tag for reuse.
 */
package com.evvetec.adapter;

import android.widget.TextView;

//位置列表项的控件
public final class LocationViewHolder
{
	public TextView addressView;
	final LocationAdapter owner;

	public LocationViewHolder(LocationAdapter locationAdapter)
	{
	   super();
	   this.owner=locationAdapter;
	}
}
