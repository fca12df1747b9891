package com.evvetec.adapter;

import android.view.View;

/**
 * Base listener that passes the holder captured at construction to onHolderClick on every click.
 */
abstract class HolderClickListener implements View.OnClickListener
{
	final CouponAdapter owner;
	private InfoViewHolder holder;

	public HolderClickListener(CouponAdapter arg1, InfoViewHolder arg2)
	{
	   super();
	   this.owner=arg1;
	   this.holder=arg2;
	}

	public abstract void onHolderClick(InfoViewHolder arg1);

	public void onClick(View v)
	{
	   this.onHolderClick(this.holder);
	}
}
