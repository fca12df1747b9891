/*
 * Finishes a coupon lookup started by CouponSureClickListener. A numeric reply no larger than the
 * discount field applies the coupon: the input is hidden and the status line shows the amount. The
 * button becomes a cancel button driven by CouponCancelClickListener, and the discount, total and
 * payable fields are adjusted. A login demand opens LoginActivity; errors are ignored.
 */
package com.evvetec.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.edmandroid.activity.R;
import com.evvetec.callback.UserLoginListener;
import com.evvetec.util.CommonUtil;
import com.evvetec.util.DecimalMath;

/**
 * Handles the coupon lookup; the reply arrives through onResult, where a blank response means
 * the coupon is unknown or expired.
 */
final class CouponQueryCallback implements UserLoginListener {
    final ShopcartOrderActivity orderActivity;
    EditText couponInput;
    Button couponButton;
    TextView couponStatusView;
    TextView discountView;
    TextView payableView;

    public CouponQueryCallback(ShopcartOrderActivity activity, EditText input, Button button, TextView statusView, TextView discount, TextView payable) {
        orderActivity = activity;
        couponInput = input;
        couponButton = button;
        couponStatusView = statusView;
        discountView = discount;
        payableView = payable;
    }

    @Override
    public final void onError() {

    }

    @Override
    public final void onLoginRequired(Context context) {
        Intent loginIntent = new Intent(context, LoginActivity.class);
        context.startActivity(loginIntent);
    }

    @Override
    public final void onResult(Context context, String response) {
        if (CommonUtil.isBlank(response)) {
            Toast.makeText(orderActivity, "该优惠券不存在或失效", Toast.LENGTH_SHORT).show();
        } else {
            double discount = Double.parseDouble(discountView.getText().toString());

            // A non-blank reply is parsed as the coupon value, so it must be plain numeric text.
            double couponValue = Double.parseDouble(response);

            double total = Double.parseDouble(orderActivity.totalText.getText().toString());

            // Example: discount 30.0 accepts coupon "10" but rejects "40"; an equal value is
            // accepted.
            if (couponValue > discount) {
                Toast.makeText(context, "优惠券金额大于商品金额无法使用", Toast.LENGTH_SHORT).show();
            } else {
                couponInput.setVisibility(View.GONE);
                couponStatusView.setVisibility(View.VISIBLE);
                // The raw reply is kept on the status view so CouponCancelClickListener can
                // reverse the same amount.
                couponStatusView.setTag(response);

                couponButton.setText(orderActivity.getResources().getString(R.string.cancel));
                couponButton.setBackgroundResource(R.drawable.cancel_btn);
                couponStatusView.setText(new StringBuilder(String.valueOf(orderActivity.getResources().getString(R.string.has_coupon))).append(response).toString());

                couponButton.setOnClickListener(new CouponCancelClickListener(orderActivity, couponInput, couponStatusView, discountView, payableView));

                // With coupon 10, discount 30.0 becomes 20.0, the total drops by 10 and payable
                // rises by 10, each written with one decimal.
                discountView.setText(DecimalMath.formatOneDecimal(String.valueOf(DecimalMath.subtract(discount, couponValue))));

                orderActivity.totalText.setText(DecimalMath.formatOneDecimal(String.valueOf(DecimalMath.subtract(total, couponValue))));

                double amount = Double.parseDouble(payableView.getText().toString());

                payableView.setText(DecimalMath.formatOneDecimal(String.valueOf(DecimalMath.add(amount, couponValue))));
            }

        }
    }
}
