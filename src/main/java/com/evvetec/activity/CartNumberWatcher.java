/*
 * Keeps one cart row's quantity field in step with the stored counts and the prices on screen.
 * beforeTextChanged saves the old quantity in previousNum. onTextChanged then parses the new one
 * into currentNum, stores it (or asks before deleting at 0) and shifts the shop, goods and overall
 * totals by price times the difference. CartItemConfirmCallback reads these fields to finish or
 * undo a deletion. Totals are kept by adding deltas to the numbers shown in the TextViews, so
 * those views must always hold plain numeric text.
 */
package com.evvetec.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.bean.CartItem;
import com.evvetec.bean.Shopcart;
import com.evvetec.bean.ShopcartCommodity;
import com.evvetec.dialog.ConfirmDialog;
import com.evvetec.util.CommonUtil;
import com.evvetec.util.DecimalMath;

final class CartNumberWatcher implements TextWatcher {

    final ShopcartActivity activity;
    private CartItem cartItem;

    public CartNumberWatcher(ShopcartActivity activity, LinearLayout itemLayout, LinearLayout itemListLayout, LinearLayout rowLayout, Shopcart shopcart, CartItem cartItem) {
        this.activity = activity;
        this.itemLayout = itemLayout;
        this.itemListLayout = itemListLayout;
        this.rowLayout = rowLayout;
        this.shopcart = shopcart;
        this.cartItem = cartItem;
        disPriceText = (TextView) itemLayout.findViewById(R.id.disPrice);
        shopTotalText = (TextView) itemLayout.findViewById(R.id.shopTotal);
        shopGoodsTotalText = (TextView) itemLayout.findViewById(R.id.goodsTotal);
        startPriceRow = itemLayout.findViewById(R.id.startPriceLayout);
    }

    LinearLayout itemLayout;
    LinearLayout rowLayout;
    //商品集合
    LinearLayout itemListLayout;

    ShopcartCommodity commodity;

    int currentNum;

    /**
     * Quantity before the current edit; blank text counts as 0.
     */
    int previousNum;

    Shopcart shopcart;

    View startPriceRow;

    TextView disPriceText;

    TextView shopTotalText;

    TextView shopGoodsTotalText;

    /**
     * CartNumber改变之前的事件响应
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        if (CommonUtil.isBlank(charSequence.toString())) {
            // A blank field is treated as quantity 0 so the delta below stays defined.
            previousNum = 0;
        } else {
            //原数量
            previousNum = Integer.parseInt(charSequence.toString());
        }

    }

    /**
     * CartNumber改变之中的事件响应
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        //购买数量为空修改为0
        if (CommonUtil.isBlank(charSequence.toString())) {
            charSequence = "0";
        }

        //去掉开头的一个0
        if (charSequence.toString().startsWith("0") && charSequence.toString().length() > 1) {
            // Only one leading zero is dropped, e.g. "05" becomes "5"; parseInt copes with any
            // further zeros.
            charSequence = charSequence.toString().substring(1);
        }

        //+
        ImageView addNum = (ImageView) rowLayout.findViewById(R.id.addNum);

        // parseInt throws on non-digit text, so the field must hold digits only.
        currentNum = Integer.parseInt(charSequence.toString());

        commodity = new ShopcartCommodity(shopcart, cartItem);

        //购买数量大于等于99按钮变灰
        if (currentNum >= 99) {
            // At 99 or more the plus button is disabled; below that, every change enables it
            // again.
            addNum.setEnabled(false);
        } else {
            addNum.setEnabled(true);
        }

        //购买数量为0提示是否删除该商品
        if (currentNum == 0) {
            // Quantity 0 is not saved here. CartItemConfirmCallback saves it on confirm, or
            // restores the old number on cancel.
            ConfirmDialog dialog = new ConfirmDialog(activity, activity.getResources().getString(R.string.shopcart_confirm_title),
                    activity.getResources().getString(R.string.delete_cartitem_confirm), new CartItemConfirmCallback(this));
            dialog.show();
        } else {
            activity.shopcartUtil.updateShopcartItemNum(commodity, currentNum);
        }

        // Example: price 12.5 and a change from 2 to 3 give numSub 1, which adds 12.5 to each
        // total. A change from 3 to 0 takes 37.5 off before the dialog is answered.
        int numSub = currentNum - previousNum;

        double itemPrice = Double.parseDouble(cartItem.getPrice());

        double totalPrice = Double.parseDouble(activity.totalText.getText().toString());

        //最外层计算总价格
        double shopTotal = Double.parseDouble(shopTotalText.getText().toString());
        double goodsTotal = Double.parseDouble(shopGoodsTotalText.getText().toString());

        double priceChange = DecimalMath.multiply(itemPrice, numSub);
        //商铺总价格
        shopTotalText.setText(DecimalMath.formatOneDecimal(String.valueOf(DecimalMath.add(shopTotal, priceChange))));
        //计算出的总价格
        activity.totalText.setText(DecimalMath.formatOneDecimal(String.valueOf(DecimalMath.add(totalPrice, priceChange))));
        //商铺商品总价格
        shopGoodsTotalText.setText(DecimalMath.formatOneDecimal(String.valueOf(DecimalMath.add(goodsTotal, priceChange))));
        // goods_total is updated before satisfyStartPrice so the start-price check sees the new
        // sum.
        shopcart.setGoods_total(shopGoodsTotalText.getText().toString());
        //判断金额是否超出起送价
        boolean isSatisfyPrice = shopcart.satisfyStartPrice();

        //不满足起送价
        if (!isSatisfyPrice) {
            disPriceText.setText(shopcart.getShopDisprice());
            startPriceRow.setVisibility(View.VISIBLE);
        } else {
            startPriceRow.setVisibility(View.GONE);
        }

    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }
}
