/*
 * Answers the delete-item dialog that CartNumberWatcher shows when a cart quantity reaches 0.
 * Confirming removes the row and possibly the shop; cancelling puts the old quantity back.
 */
package com.evvetec.activity;

import android.view.View;
import android.widget.EditText;

import com.edmandroid.activity.R;
import com.evvetec.callback.ActionListener;
import com.evvetec.util.DecimalMath;

final class CartItemConfirmCallback implements ActionListener {
    final CartNumberWatcher watcher;

    CartItemConfirmCallback(CartNumberWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void onSuccess() {
        // Saves the 0 quantity; the watcher has already taken this item's price out of every
        // total.
        watcher.activity.shopcartUtil.updateShopcartItemNum(watcher.commodity, watcher.currentNum);

        //如果商品已经为空，抹杀商铺
        watcher.itemListLayout.removeView(watcher.rowLayout);
        if (watcher.itemListLayout.getChildCount() == 0) {
            watcher.activity.shopcartLayout.removeView(watcher.itemLayout);

            // Once a shop has no rows left, its transport fee leaves the overall total too, e.g.
            // 58.0 with fee 8 becomes 50.0.
            double transportFee = Double.parseDouble(watcher.shopcart.getTransport().getTransportcash());
            double totalPrice = Double.parseDouble(watcher.activity.totalText.getText().toString());
            watcher.activity.totalText.setText(DecimalMath.formatOneDecimal(String.valueOf(DecimalMath.subtract(totalPrice, transportFee))));
        }
        if (watcher.activity.shopcartLayout.getChildCount() == 0) {
            watcher.activity.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onFailure() {
        EditText num = (EditText) watcher.rowLayout.findViewById(R.id.num);
        // Setting the text re-runs CartNumberWatcher, which adds the restored quantity's price
        // back. A previous 0 becomes 1, so the dialog is not raised again.
        if (watcher.previousNum <= 0) {
            num.setText("1");
        } else {
            num.setText(String.valueOf(watcher.previousNum));
        }
        num.selectAll();
    }
}
