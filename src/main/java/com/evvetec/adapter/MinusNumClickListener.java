/*
 * Handles the minus button on a commodity row without spec choices: reads the cart count for spec
 * position (0, 0), writes one less into the number box, never below 0, and shows the shop's cart
 * count. The row's NumTextWatcher, triggered by setText, performs the cart update.
 */
package com.evvetec.adapter;

import android.view.View;
import android.widget.EditText;

import com.evvetec.bean.Commodity;
import com.evvetec.bean.ShopcartCommodity;

final class MinusNumClickListener implements View.OnClickListener {

	private EditText numEdit;
	private int position;
	private View itemView;
	
	final CommodityAdapter adapter;
	
	public MinusNumClickListener(CommodityAdapter adapter, View itemView, EditText numEdit, int position) {
		this.adapter = adapter;
		this.itemView =itemView;
		this.numEdit = numEdit;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Commodity commodity = adapter.commodities.get(position);
		ShopcartCommodity sCommodity = new ShopcartCommodity(commodity);
		sCommodity.setSpecPostion(0, 0);
		int number = adapter.shopcartUtil.getCartNumByCid(sCommodity);
		number--;
		if (number < 0) {
			number = 0;
		}
		numEdit.setText(String.valueOf(number));
		// Read after setText so it includes the watcher's update; going from 1 to 0 also makes the
		// watcher hide the row's controls.
		int shopCartNum = adapter.shopcartUtil.getShopCartNumByShopid(sCommodity);
		adapter.selectNumView.setText(String.valueOf(shopCartNum));
	}
}
