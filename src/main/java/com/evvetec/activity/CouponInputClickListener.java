/*
 * Opens the activity's shared coupon dialog for one input field. It hands the dialog this EditText
 * and confirm button first, so the dialog shown has them set.
 */
package com.evvetec.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

final class CouponInputClickListener implements View.OnClickListener {
    final ShopcartOrderActivity activity;
    EditText couponInput;
    Button sureButton;

    public CouponInputClickListener(ShopcartOrderActivity activity, EditText input, Button button) {
        this.activity = activity;
        couponInput = input;
        sureButton = button;
    }

    @Override
    public final void onClick(View v) {
        activity.couponDialog.setCouponText(couponInput);
        activity.couponDialog.setSureBtn(sureButton);
        activity.couponDialog.show();
    }
}
