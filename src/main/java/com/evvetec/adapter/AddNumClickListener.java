/*
 * Handles the plus button on a commodity row without spec choices: it shows the row's number
 * controls, reads the cart count for the item at spec position (0, 0), and writes that count plus
 * one into the number box, capped at 99. The cart itself changes through the row's NumTextWatcher,
 * which setText triggers.
 */
package com.evvetec.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.edmandroid.activity.R;
import com.evvetec.bean.Commodity;
import com.evvetec.bean.ShopcartCommodity;

final class AddNumClickListener implements View.OnClickListener {
	private EditText numEdit;
	private int position;
	private View itemView;
	
	final CommodityAdapter adapter;
	
	public AddNumClickListener(CommodityAdapter adapter, View itemView, EditText numEdit, int position) {
		
		this.adapter = adapter;
		this.itemView =itemView;
		this.numEdit = numEdit;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		LinearLayout editLayout =(LinearLayout) itemView.findViewById(R.id.editLayout);
		if (!editLayout.isShown()) {
			editLayout.setVisibility(View.VISIBLE);
		}
		Commodity commodity = adapter.commodities.get(position);
		ShopcartCommodity sCommodity = new ShopcartCommodity(commodity);
		sCommodity.setSpecPostion(0, 0);
		int number = adapter.shopcartUtil.getCartNumByCid(sCommodity);
		number++;
		if (number <= 99) {
			numEdit.setText(String.valueOf(number));
			// The watcher runs inside setText above, so this shop count already includes the added
			// item.
			int shopCartNum = adapter.shopcartUtil.getShopCartNumByShopid(sCommodity);
			adapter.selectNumView.setText(String.valueOf(shopCartNum));
		}
		
	}
}
