package com.evvetec.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.edmandroid.activity.R;
import com.evvetec.bean.Shopcart;
import com.evvetec.dialog.ConfirmDialog;

/**
 * Asks for confirmation before deleting a cart row. The confirm callback reads activity, itemView
 * and shopcart from this listener.
 */
final class ShopcartDeleteClickListener implements OnClickListener {
	
	ShopcartActivity activity;
	View itemView;
	Shopcart shopcart;
	ConfirmDialog confirmDialog;
	
	public ShopcartDeleteClickListener(ShopcartActivity _activity, View itemView, Shopcart shopcart) {
		this.activity = _activity;
		this.itemView = itemView;
		this.shopcart = shopcart;
	}

	@Override
	public void onClick(View v) {
		// A new dialog is built on every click and kept in confirmDialog.
		confirmDialog = new ConfirmDialog(activity, activity.getResources().getString(R.string.shopcart_confirm_title),
				activity.getResources().getString(R.string.delete_shopitem_confirm), new ShopcartDeleteConfirmCallback(this));
		confirmDialog.show();
	}

}
