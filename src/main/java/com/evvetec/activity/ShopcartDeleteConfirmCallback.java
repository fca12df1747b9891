/*
 * Deletes one shop entry from the shopping cart when the confirm dialog reports success. It uses
 * the row view, the cart item and the activity held by the delete click listener that created it.
 */
package com.evvetec.activity;

import android.view.View;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.callback.ActionListener;
import com.evvetec.util.DecimalMath;

final class ShopcartDeleteConfirmCallback implements ActionListener {
	
	ShopcartDeleteClickListener owner;
	
	ShopcartDeleteConfirmCallback(ShopcartDeleteClickListener _owner) {
		owner = _owner;
	}

	@Override
	public void onSuccess() {
		//remove item
		owner.activity.shopcartUtil.removeShopItem(owner.shopcart.getShopid());
		
		// The row leaves the layout first, and the empty view is then shown if no rows are left.
		owner.activity.shopcartLayout.removeView(owner.itemView);
		// The removed row's own shop total can still be read from the detached view and is
		// subtracted from the cart total. For example, 58.5 minus 20.0 shows 38.5.
		double itemTotal = Double.parseDouble(((TextView)owner.itemView.findViewById(R.id.shopTotal)).getText().toString());
		double cartTotal = Double.parseDouble(owner.activity.totalText.getText().toString());
		owner.activity.totalText.setText(DecimalMath.formatOneDecimal(String.valueOf(DecimalMath.subtract(cartTotal, itemTotal))));
		
		//如果购物车为空
		if(owner.activity.shopcartLayout.getChildCount() == 0) {
			owner.activity.emptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Cancelling the dialog changes nothing.
	 */
	@Override
	public void onFailure() {
		
	}

}
