/*
 * Sends the typed coupon code for lookup when the confirm button is clicked. The reply goes to
 * CouponQueryCallback, which receives the clicked button so it can turn it into a cancel button.
 */
package com.evvetec.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evvetec.http.UserLogin;

final class CouponSureClickListener implements View.OnClickListener {
    final ShopcartOrderActivity orderActivity;
    EditText couponInput;
    TextView couponStatusView;
    TextView payableView;
    TextView discountView;

    public CouponSureClickListener(ShopcartOrderActivity activity, EditText input, TextView statusView, TextView payable, TextView discount) {
        orderActivity = activity;
        couponInput = input;
        couponStatusView = statusView;
        payableView = payable;
        discountView = discount;
    }

    @Override
    public final void onClick(View v) {
        String couponCode = couponInput.getText().toString();

        // The request is kept in the activity's submitTask field, replacing whatever that field
        // held.
        orderActivity.submitTask = new UserLogin(orderActivity, new CouponQueryCallback(orderActivity, couponInput, (Button) v, couponStatusView, payableView, discountView));
        orderActivity.submitTask.loginWithParams("http://203.0.113.10:6060/ShopServer/shopcart/searchCouponAmount", ShopcartOrderActivity.buildCouponParams(couponCode));
    }
}
