/*
 * Undoes an applied coupon when its cancel button is clicked. It shows the code input again and
 * turns the same button back into a confirm button wired to a fresh CouponSureClickListener. It
 * then reverses the money: the coupon amount is added to the payable and total fields and taken
 * off the discount field.
 */
package com.evvetec.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.util.DecimalMath;

final class CouponCancelClickListener implements View.OnClickListener {
    final ShopcartOrderActivity orderActivity;
    TextView couponStatusView;
    EditText couponInput;
    TextView payableView;
    TextView discountView;

    public CouponCancelClickListener(ShopcartOrderActivity activity, EditText input, TextView statusView, TextView payable, TextView discount) {
        orderActivity = activity;
        couponInput = input;
        couponStatusView = statusView;
        payableView = payable;
        discountView = discount;
    }

    @Override
    public final void onClick(View v) {
        couponInput.setVisibility(View.VISIBLE);
        couponStatusView.setVisibility(View.GONE);

        // The tag holds the coupon amount string that CouponQueryCallback stored when the coupon
        // was applied; parseDouble below needs it set.
        String couponAmount = (String) couponStatusView.getTag();

        Button couponButton = (Button) v;
        couponButton.setText(orderActivity.getResources().getString(R.string.sure));
        couponButton.setBackgroundResource(R.drawable.sure_btn);
        // The new listener gets the same views, so cancelling and reapplying can repeat on one
        // button.
        couponButton.setOnClickListener(new CouponSureClickListener(orderActivity, couponInput, couponStatusView, payableView, discountView));

        double amount = Double.parseDouble(payableView.getText().toString());
        double couponValue = Double.parseDouble(couponAmount);

        double total = Double.parseDouble(orderActivity.totalText.getText().toString());

        //计算支付金额
        payableView.setText(DecimalMath.formatOneDecimal(String.valueOf(DecimalMath.add(amount, couponValue))));

        //计算总计
        orderActivity.totalText.setText(DecimalMath.formatOneDecimal(String.valueOf(DecimalMath.add(total, couponValue))));

        //计算优惠
        double discount = Double.parseDouble(discountView.getText().toString());
        discountView.setText(DecimalMath.formatOneDecimal(String.valueOf(DecimalMath.subtract(discount, couponValue))));

    }
}
