/*
 * Moves the order centre's pager to the tab index fixed at construction whenever the attached view
 * is clicked.
 */
package com.evvetec.activity;

import android.view.View;

public final  class OrderTabClickListener implements View.OnClickListener {
	final OrderCenterActivity activity;
	public OrderTabClickListener(OrderCenterActivity activity,int position){
		 this.activity=activity;
		 this.position = position;
	}
	/**
	 * Field initializers run before the constructor body, so this 0 is replaced by the
	 * constructor's argument.
	 */
	private  int position=0;
	@Override
	public final void onClick(final View v) {
		activity.pager.setCurrentItem(position);
	}
}
