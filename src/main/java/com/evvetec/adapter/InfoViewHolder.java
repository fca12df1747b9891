package com.evvetec.adapter;

import android.widget.TextView;

final class InfoViewHolder
{
	final CouponAdapter owner;
	TextView detailView;
	TextView extraView;
	TextView labelView;
	TextView valueView;

	private InfoViewHolder(CouponAdapter arg1)
	{
	   super();
	   this.owner=arg1;
	}

	/**
	 * The byte argument is ignored. It only selects this package-visible constructor.
	 */
	InfoViewHolder(CouponAdapter arg1, byte arg2)
	{
	   this(arg1);
	}
}
