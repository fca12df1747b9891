package com.evvetec.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

final class QuantityIncrementListener implements OnClickListener {
	
	ShopcartActivity activity;
	private EditText quantityInput;
	
	public QuantityIncrementListener(ShopcartActivity _activity, EditText quantityInput) {
		activity = _activity;
		this.quantityInput = quantityInput;
	}

	@Override
	public void onClick(View v) {
		// The field must hold an integer. Empty or other text makes parseInt throw
		// NumberFormatException.
		int quantity = Integer.parseInt(quantityInput.getText().toString());
		quantity++;
		// Caps at 99: 98 becomes 99, and 99 stays 99.
		quantity = (quantity <= 99)? quantity : 99;
		quantityInput.setText(String.valueOf(quantity));
	}

}
