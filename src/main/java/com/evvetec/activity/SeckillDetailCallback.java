/*
 * Fills the seckill details list: the reply is parsed as a JSON array of BuyintimeList beans, kept
 * on the activity and shown through a new SeckillAdapter. Errors and login prompts are ignored.
 */
package com.evvetec.activity;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.evvetec.adapter.SeckillAdapter;
import com.evvetec.bean.BuyintimeList;
import com.evvetec.callback.UserLoginListener;

final class SeckillDetailCallback implements UserLoginListener {
	final FindSeckilldetailsActivity activity;

	SeckillDetailCallback(FindSeckilldetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError() {
	}

	@Override
	public final void onLoginRequired(Context context) {
	}

	@Override
	public final void onResult(Context context, String result) {
		Log.i("=================>>>", result);
		// toString returns the same text; if parseArray throws on malformed input, the lines below
		// are skipped and the old adapter stays.
		activity.buyTimeList = JSON.parseArray(result.toString(), BuyintimeList.class);
		activity.seckillAdapter = new SeckillAdapter(activity, activity.buyTimeList);
		activity.detailsList.setAdapter(activity.seckillAdapter);
	}
}
