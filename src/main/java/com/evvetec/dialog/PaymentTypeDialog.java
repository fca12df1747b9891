/*
 * A radio-group dialog bound to a ShopcartOrderActivity. It opens with the activity's current
 * payment type checked and writes the new type back as soon as another is picked.
 */
package com.evvetec.dialog;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.edmandroid.activity.R;
import com.evvetec.activity.ShopcartOrderActivity;

/** Lets the order screen pick its payment type: "1" cash, "5" Alipay. */
public class PaymentTypeDialog extends Dialog implements RadioGroup.OnCheckedChangeListener {
	private final ShopcartOrderActivity activity;

	public PaymentTypeDialog(ShopcartOrderActivity activity) {
		super(activity);
		this.activity = activity;
		setTitle(R.string.dialog_pay_title);
		setContentView(R.layout.ui_payment_type_dialog);
		RadioGroup group = (RadioGroup) findViewById(R.id.paymentTypeGroup);
		// Any value other than "5", including null, checks cash.
		group.check("5".equals(activity.getPaymenttype()) ? R.id.payAlipay : R.id.payCash);
		// The listener is attached after check(), so the initial selection does not write back or
		// dismiss the dialog.
		group.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.setPaymenttype(checkedId == R.id.payAlipay ? "5" : "1");
		dismiss();
	}
}
