/*
 * Opens ShopCommodityActivity for the shop given at construction, passing its id and name as the
 * shopId and shopName extras.
 */
package com.evvetec.activity;

import android.content.Intent;
import android.view.View;

final class ShopOpenClickListener implements View.OnClickListener {

    private String shopId;

    private String shopName;
    final ShopcartActivity shopcartActivity;

    public ShopOpenClickListener(ShopcartActivity activity, String shopId, String shopName) {
        shopcartActivity = activity;
        this.shopId = shopId;
        this.shopName = shopName;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(shopcartActivity, ShopCommodityActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("shopName", shopName);

        // CLEAR_TOP reuses an existing ShopCommodityActivity in the task, finishing any activities
        // above it, instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        shopcartActivity.startActivity(intent);
    }
}
