package com.evvetec.adapter;

import android.widget.TextView;

final class InfoViewHolder
{
	final CouponAdapter owner;
	TextView detailView;
	TextView extraView;
	TextView labelView;
	TextView valueView;

	private InfoViewHolder(CouponAdapter couponAdapter)
	{
	   super();
	   this.owner=couponAdapter;
	}

	/**
	 * The byte argument is ignored. It only selects this package-visible constructor.
	 */
	InfoViewHolder(CouponAdapter couponAdapter, byte unused)
	{
	   this(couponAdapter);
	}
}
