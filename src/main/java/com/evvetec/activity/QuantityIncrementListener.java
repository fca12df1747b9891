/*
 * Adds one to a quantity field on each click, up to 99.
 */
package com.evvetec.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.evvetec.util.CommonUtil;

final class QuantityIncrementListener implements OnClickListener {
	
	ShopcartActivity activity;
	private EditText quantityInput;
	
	public QuantityIncrementListener(ShopcartActivity activity, EditText quantityInput) {
		this.activity = activity;
		this.quantityInput = quantityInput;
	}

	@Override
	public void onClick(View v) {
		// The field takes digits only; a blank one counts as 0, as CartNumberWatcher reads it.
		String text = quantityInput.getText().toString();
		int quantity = CommonUtil.isBlank(text) ? 0 : Integer.parseInt(text);
		quantity++;
		// The cap applies after the increment: 98 becomes 99, 99 becomes 100 and is pulled back to
		// 99, and a blank field becomes 1.
		quantity = (quantity <= 99)? quantity : 99;
		quantityInput.setText(String.valueOf(quantity));
	}

}
