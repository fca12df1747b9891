/*
 * Receives the JSON reply of a list load for the tomorrow list and parses it into BuyintimeList
 * items. It replaces or extends owner.activity.tomorrowItems depending on the activity's
 * loadMoreFlag, then reports a result size to tomorrowAutoList and refreshes tomorrowAdapter. The
 * error and login-required callbacks do nothing.
 */
package com.evvetec.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evvetec.bean.BuyintimeList;
import com.evvetec.callback.UserLoginListener;

import java.util.List;

final class BuyintimeLoadCallback implements UserLoginListener {

	final BuyintimePagerAdapter owner;

	BuyintimeLoadCallback(BuyintimePagerAdapter pagerAdapter) {
		owner = pagerAdapter;
	}

	@Override
	public final void onError() {
	}

	@Override
	public final void onLoginRequired(Context context) {
	}

	@Override
	public final void onResult(Context context, String inputString) {
		List<BuyintimeList> buyintimeList = JSON.parseArray(inputString.toString(),
				BuyintimeList.class);

		// A loadMoreFlag of 0 replaces the whole list and 1 appends the new page; any other value
		// leaves the items as they were.
		switch (owner.activity.loadMoreFlag) {
		// 刷新
		case 0:
			owner.activity.tomorrowAutoList.onRefreshComplete();
			owner.activity.tomorrowItems.clear();
			owner.activity.tomorrowItems.addAll(buyintimeList);
			break;
		// 加载更多
		case 1:
			owner.activity.tomorrowAutoList.onLoadComplete();
			owner.activity.tomorrowItems.addAll(buyintimeList);
			break;
		}
		
		int listSize = buyintimeList.size();
		int adapterSize = owner.activity.tomorrowItems.size();
		
		// An empty page reports 0 rather than the total; otherwise the total held is reported,
		// e.g. 10 existing plus 10 new gives 20.
		if(listSize <= 0){
			owner.activity.tomorrowAutoList.setResultSize(listSize);
		}else {
			owner.activity.tomorrowAutoList.setResultSize(adapterSize);
		}
		owner.activity.tomorrowAdapter.notifyDataSetChanged();
	}
}
