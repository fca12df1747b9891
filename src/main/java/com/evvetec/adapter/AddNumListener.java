/*
 * Raises a seckill row's chosen quantity by one, capped at the item's purchase limit. It then
 * writes the new count into the row's edit box and the screen-wide quantity view, and the price
 * total into the total view, and stores both values back in the list item.
 */
package com.evvetec.adapter;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.evvetec.bean.BuyintimeList;
import com.evvetec.util.CommonUtil;

final class AddNumListener implements OnClickListener {
	final SeckillAdapter adapter;
	private View view;
	private EditText numberEdit;
	private int position;

	public AddNumListener(SeckillAdapter seckillAdapter, View itemView,EditText numberEdit,int position) {
		adapter = seckillAdapter;
		this.view = itemView;
		this.numberEdit = numberEdit;
		this.position = position;
	}

	@Override
	public final void onClick(View clicked) {
		// An emptied edit box counts as 0. It takes digits only (inputType number).
		String num_string = numberEdit.getText().toString();
		int now_num = CommonUtil.isBlank(num_string) ? 0 : Integer.parseInt(num_string);
		BuyintimeList singleSeckill = adapter.seckillList.get(position);
		int buy_num = singleSeckill.getSeckill_num();
		// Cap at getSeckill_num: with a limit of 3 and a box showing 3, the count stays 3, but the
		// total and stored values are still rewritten.
		if(now_num < buy_num){
			now_num = now_num + 1;
		}
		
		numberEdit.setText(String.valueOf(now_num));
		// 设置选择的商品数量，和总额
		adapter.selectNumView.setText(String.valueOf(now_num));
		
		Float now_price = singleSeckill.getSeckill_now_price(); 
		Log.i("now_price=============>",singleSeckill.getSeckill_now_price().toString());
		// The Float price is unboxed and multiplied by the count; for example, 9.9f * 2 gives
		// 19.8, shown as "19.8".
		Float total = now_price * now_num;
		// 设置商品总额 
		adapter.totalView.setText(String.valueOf(total));
		singleSeckill.setSeckill_choose_total(String.valueOf(total));
		// 记录选择的数量
		singleSeckill.setSeckill_selectNum(String.valueOf(now_num));
		
	}
}
