/*
 * Base click handler for coupon rows. It forwards every click, whichever view was clicked, to
 * onHolderClick with the holder captured at construction.
 */
package com.evvetec.adapter;

import android.view.View;

abstract class HolderClickListener implements View.OnClickListener
{
	final CouponAdapter owner;
	private CouponViewHolder holder;

	public HolderClickListener(CouponAdapter couponAdapter, CouponViewHolder viewHolder)
	{
	   super();
	   this.owner=couponAdapter;
	   this.holder=viewHolder;
	}

	public abstract void onHolderClick(CouponViewHolder viewHolder);

	public void onClick(View v)
	{
	   this.onHolderClick(this.holder);
	}
}
