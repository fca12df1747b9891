/*
 * Handles taps on the plus and minus buttons of one cart row. It changes the row's stored count by
 * one within the range 0 to 99, saves the count through ShopcartUtil and adjusts the adapter's
 * running subtotal by the unit price. It then refreshes the shop total, the row's count text and
 * both buttons. The cart item and the two totals' text views come from the shared adapter.
 */
package com.evvetec.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.util.DecimalMath;
import com.evvetec.util.ShopcartUtil;

/**
 * 菜品点击加减按钮实时更新选购数量
 * 
 */
final class QuantityClickListener implements View.OnClickListener {

	final ShopcartAdapter adapter;

	private int groupPosition;
	private int childPosition;

	private ImageView minusButton;
	private ImageView addButton;
	private TextView numberText;

	public QuantityClickListener(ShopcartAdapter adapter, int groupPosition,
			int childPosition, TextView numberText, ImageView addButton,
			ImageView minusButton) {
		this.adapter = adapter;
		this.numberText = numberText;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
		this.addButton = addButton;
		this.minusButton = minusButton;
	}

	@Override
	public final void onClick(View v) {
		// The adapter's single cartItem serves every row, so it is pointed at this row before any
		// cart lookup reads it.
		adapter.cartItem.setSpecPostion(groupPosition, childPosition);

		ShopcartUtil cartUtil = ShopcartUtil.getInstance(adapter.context);
		// The running subtotal is held unrounded as the text's tag, so the one-decimal text is not
		// rounded again on every click. It is read back from the displayed text, which must then be
		// a plain number, only when something else has rewritten that text.
		double subtotal = DecimalMath.heldTotal(adapter.subtotalText);

		// 判断是 + 还是 -
		int num = 0;
		switch (v.getId()) {
		case R.id.addNum:
			num = cartUtil.getCartNumByKey(adapter.cartItem);
			// Caps the count at 99: a count of 98 becomes 99, and the add button is then disabled
			// below.
			if (num < 99) {
				num++;
				cartUtil.updateShopcartItemNum(adapter.cartItem, num);
				// With a subtotal of 12.5 and a price of 3.25, the tag holds 15.75 and the text
				// shows it to one decimal. The count is already saved at this point, so a price
				// that does not parse throws after the new count has been stored.
				subtotal = DecimalMath.add(subtotal,
						Double.parseDouble(adapter.cartItem.getPrice()));
				adapter.subtotalText.setTag(subtotal);
				adapter.subtotalText.setText(DecimalMath
						.formatOneDecimal(String.valueOf(subtotal)));
			}
			break;
		case R.id.minusNum:
			num = cartUtil.getCartNumByKey(adapter.cartItem);
			if (num > 0) {
				num--;
				cartUtil.updateShopcartItemNum(adapter.cartItem, num);
				subtotal = DecimalMath.subtract(subtotal,
						Double.parseDouble(adapter.cartItem.getPrice()));
				adapter.subtotalText.setTag(subtotal);
				adapter.subtotalText.setText(DecimalMath
						.formatOneDecimal(String.valueOf(subtotal)));
			}
			break;
		default:
			// A click from any other view still runs the refresh below with a count of 0, which
			// shows 0 and disables minus.
			num = 0;
			break;
		}

		int totalNum = cartUtil.getShopCartNumByShopid(adapter.cartItem);
		adapter.shopNumText.setText(String.valueOf(totalNum));

		// A stored count of 100 or more leaves the row's text unchanged.
		if (num < 100) {
			numberText.setText(String.valueOf(num));
		}

		if (num < 99) {
			addButton.setEnabled(true);
		} else {
			addButton.setEnabled(false);
		}

		if (num > 0) {
			minusButton.setEnabled(true);
		} else {
			minusButton.setEnabled(false);
		}
	}
}
