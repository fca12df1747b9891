/*
 * Keeps the cart and the order total in step with a commodity row's number box. beforeTextChanged
 * records the old count; onTextChanged parses the new one, sets the plus and minus buttons, writes
 * the count to the cart for spec position (0, 0), refreshes the shop cart count, hides the
 * controls at 0, and adds price times the change to the total.
 */
package com.evvetec.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.edmandroid.activity.R;
import com.evvetec.bean.Commodity;
import com.evvetec.bean.ShopcartCommodity;
import com.evvetec.util.CommonUtil;
import com.evvetec.util.DecimalMath;

final class NumTextWatcher implements TextWatcher {

	int position;
	int lastNum;
	final CommodityAdapter adapter;
	
	private View itemView;
	
	public NumTextWatcher(CommodityAdapter adapter, int position, View itemView) {
		this.adapter = adapter;
		this.position = position;
		this.itemView = itemView;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Blank text counts as 0, so the first typed digit is measured from 0.
		if (CommonUtil.isBlank(s.toString())) {
			lastNum = 0;
		}else {
			lastNum = Integer.parseInt(s.toString());
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		ImageView imageAdd = (ImageView) itemView.findViewById(R.id.addNum);
		ImageView imageMinus = (ImageView) itemView.findViewById(R.id.minusNum);
		if (CommonUtil.isBlank(s.toString())) {
			s = "0";
		}
		// One leading zero is dropped, so "05" becomes "5"; a lone "0" stays.
		if (s.toString().startsWith("0") && s.toString().length() > 1) {
			s = s.toString().substring(1);
		}
		final int number = Integer.parseInt(s.toString());
		// Plus is disabled at 99 or above, minus at 0 or below.
		if (number >= 99) {
			imageAdd.setEnabled(false);
		}else {
			imageAdd.setEnabled(true);
		}
		
		if (number <= 0) {
			imageMinus.setEnabled(false);
		}else {
			imageMinus.setEnabled(true);
		}
		Commodity commodity = adapter.commodities.get(position);
		ShopcartCommodity sCommodity = new ShopcartCommodity(commodity);
		sCommodity.setSpecPostion(0, 0);
		adapter.shopcartUtil.updateShopcartItemNum(sCommodity, number);
		int shopCartNum = adapter.shopcartUtil.getShopCartNumByShopid(sCommodity);
		adapter.selectNumView.setText(String.valueOf(shopCartNum));
		
		if (number == 0) {
			LinearLayout editLayout =(LinearLayout) itemView.findViewById(R.id.editLayout);
			if (editLayout.isShown()) {
				editLayout.setVisibility(View.GONE);
			}
		}
		
		// Example: text going from "2" to "3" with price "12.5" gives difference 1, so 12.5 is
		// added to the total; going from "3" to "0" subtracts 37.5.
		int difference = number - lastNum;
		double price = Double.parseDouble(adapter.commodities.get(position).getMinprice());
		// The total is held unrounded as the view's tag, as the spec dialog holds it. The view must
		// hold a plain decimal for this parse only when something else has rewritten its text.
		double oldTotal = DecimalMath.heldTotal(adapter.totalView);
		
		double newTotal = DecimalMath.add(oldTotal, DecimalMath.multiply(price, difference));
		adapter.totalView.setTag(newTotal);
		adapter.totalView.setText(DecimalMath.formatOneDecimal(String.valueOf(newTotal)));
		
	}
}
