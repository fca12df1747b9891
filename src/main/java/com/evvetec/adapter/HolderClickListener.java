package com.evvetec.adapter;

import android.view.View;

/**
 * Base listener that passes the holder captured at construction to onHolderClick on every click.
 */
abstract class HolderClickListener implements View.OnClickListener
{
	final CouponAdapter owner;
	private InfoViewHolder holder;

	public HolderClickListener(CouponAdapter couponAdapter, InfoViewHolder viewHolder)
	{
	   super();
	   this.owner=couponAdapter;
	   this.holder=viewHolder;
	}

	public abstract void onHolderClick(InfoViewHolder viewHolder);

	public void onClick(View v)
	{
	   this.onHolderClick(this.holder);
	}
}
