/*
 * Opens the spec choice dialog for a commodity with several specs. The dialog is built on the
 * first click and then reused, and CommodityAdapter shares one listener among a row's box and both
 * buttons, so each row has one dialog.
 */
package com.evvetec.adapter;

import android.view.View;

import com.evvetec.bean.ShopcartCommodity;
import com.evvetec.dialog.ShopcartAdapter;

final class SpecDialogClickListener implements View.OnClickListener {
	private ShopcartCommodity shopcartCommodity;
	private ShopcartAdapter specDialog;
	
	final CommodityAdapter adapter;
	
	public SpecDialogClickListener(CommodityAdapter adapter, ShopcartCommodity shopcartCommodity) {
		this.adapter = adapter;
		this.shopcartCommodity = shopcartCommodity;
	}

	@Override
	public void onClick(View v) {
		if (specDialog == null) {
			specDialog = new ShopcartAdapter(adapter.context, shopcartCommodity);
			specDialog.setOnDismissListener(new SpecDialogDismissListener(this));
		}
		if (!specDialog.isShowing()) {
			specDialog.show();
		}
	}
}
