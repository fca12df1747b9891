/*
 * Holds the four text views of one coupon row together with the CouponAdapter that owns it. The
 * view fields start null and are assigned outside this class.
 */
package com.evvetec.adapter;

import android.widget.TextView;

final class CouponViewHolder
{
	final CouponAdapter owner;
	TextView presentView;
	TextView extraView;
	TextView labelView;
	TextView valueView;

	private CouponViewHolder(CouponAdapter couponAdapter)
	{
	   super();
	   this.owner=couponAdapter;
	}

	/**
	 * The byte argument is ignored. It only selects this package-visible constructor.
	 */
	CouponViewHolder(CouponAdapter couponAdapter, byte unused)
	{
	   this(couponAdapter);
	}
}
