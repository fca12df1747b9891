/*
 * Opens a commodity's image in an ImageDialog built once when the listener is made, with the
 * adapter's context and shared image loader; clicks while it is showing do nothing.
 */
package com.evvetec.adapter;

import android.view.View;

import com.evvetec.dialog.ImageDialog;

final class ImageClickListener implements View.OnClickListener {
	ImageDialog imageDialog;

	final CommodityAdapter adapter;
	
	public ImageClickListener(CommodityAdapter adapter, String imgurl) {
		this.adapter = adapter;
		imageDialog = new ImageDialog(adapter.context, imgurl, adapter.imageLoader);
	}

	@Override
	public void onClick(View v) {
		if (!imageDialog.isShowing()) {
			imageDialog.show();
		}
	}
}
