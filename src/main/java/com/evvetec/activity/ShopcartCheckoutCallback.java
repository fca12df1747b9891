/*
 * Reacts to the checkout request from the cart screen; both outcomes hide the loading dialog
 * first. A login demand opens LoginActivity with "ShopcartActivity" as its activity extra. A
 * result passes the raw reply string unchanged to ShopcartOrderActivity as its data extra.
 */
package com.evvetec.activity;

import android.content.Context;
import android.content.Intent;

import com.evvetec.callback.UserLoginListener;

final class ShopcartCheckoutCallback implements UserLoginListener {
    final ShopcartActivity shopcartActivity;

    ShopcartCheckoutCallback(ShopcartActivity activity) {
        shopcartActivity = activity;
    }

    @Override
    public final void onError() {

    }

    @Override
    public final void onLoginRequired(Context context) {
        shopcartActivity.loadingDialog.hide();

        Intent loginIntent = new Intent(context, LoginActivity.class);

        loginIntent.putExtra("activity", "ShopcartActivity");
        context.startActivity(loginIntent);
    }

    @Override
    public final void onResult(Context context, String data) {
        shopcartActivity.loadingDialog.hide();
        Intent intent = new Intent(context, ShopcartOrderActivity.class);
        intent.putExtra("data", data);
        shopcartActivity.startActivity(intent);
    }
}
