/*
 * Lowers a seckill row's chosen quantity by one, never below zero. It then writes the new count
 * into the row's edit box and the screen-wide quantity view, and the price total into the total
 * view, and stores both values back in the list item.
 */
package com.evvetec.adapter;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.evvetec.bean.BuyintimeList;
import com.evvetec.util.CommonUtil;

final class MinusNumListener implements OnClickListener {
	final SeckillAdapter adapter;
	private View view;
	private EditText numberEdit;
	private int position;

	public MinusNumListener(SeckillAdapter seckillAdapter, View itemView,EditText numberEdit,int position) {
		adapter = seckillAdapter;
		this.view = itemView;
		this.numberEdit = numberEdit;
		this.position = position;
	}

	@Override
	public final void onClick(View clicked) {
		String num_string = numberEdit.getText().toString();
		Log.i("now___22222__num================", num_string);
		// An emptied edit box counts as 0, same as for the add button.
		int now_num = CommonUtil.isBlank(num_string) ? 0 : Integer.parseInt(num_string);
		BuyintimeList singleSeckill = adapter.seckillList.get(position);
		int buy_num = singleSeckill.getSeckill_num();
		// Floor at 0: a box showing 0 stays 0, and the total is still rewritten, as "0.0".
		if(now_num > 0){
			now_num = now_num - 1;
		}
		
		numberEdit.setText(String.valueOf(now_num));
		// 设置选择的商品数量，和总额
		adapter.selectNumView.setText(String.valueOf(now_num));
		
		Float now_price = singleSeckill.getSeckill_now_price(); 
		Log.i("now_price2=============>",singleSeckill.getSeckill_now_price().toString());
		// The Float price is unboxed and multiplied by the count; for example, 12.5f * 3 gives
		// 37.5.
		Float total = now_price * now_num;
		// 设置商品总额 
		adapter.totalView.setText(String.valueOf(total));
		singleSeckill.setSeckill_choose_total(String.valueOf(total));
		// 记录选择的数量
		singleSeckill.setSeckill_selectNum(String.valueOf(now_num));
		
	}
}
