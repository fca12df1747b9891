/*
 * Applies the today-list reply that BuyintimePageChangeListener requests when page 0 is selected.
 * The activity is reached through the listener's activity field. The JSON array is parsed into
 * BuyintimeList items, and the shared loadMoreFlag decides whether they replace todayItems (0) or
 * are appended (1). The AutoListView is then given its result size and the adapter is refreshed,
 * while errors and login-required replies are ignored.
 */
package com.evvetec.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evvetec.bean.BuyintimeList;
import com.evvetec.callback.UserLoginListener;

import java.util.List;

final class TodayPagerBuyintimeCallback implements UserLoginListener {
    final BuyintimePageChangeListener owner;

    TodayPagerBuyintimeCallback(BuyintimePageChangeListener owner) {
        this.owner = owner;
    }

    public final void onError() {
    }

    public final void onLoginRequired(Context context) {
    }

    public final void onResult(Context context, String json) {
        List<BuyintimeList> buyintimeLists = JSON.parseArray(
                json.toString(), BuyintimeList.class);

        // Case 0 clears the list before adding the new items, so any earlier pages are dropped,
        // while case 1 keeps them and appends.
        switch (this.owner.activity.loadMoreFlag) {
            case 0:
                this.owner.activity.todayAutoList.onRefreshComplete();
                this.owner.activity.todayItems.clear();
                this.owner.activity.todayItems.addAll(buyintimeLists);
                break;
            // 加载
            case 1:
                this.owner.activity.todayAutoList.onLoadComplete();
                this.owner.activity.todayItems.addAll(buyintimeLists);
                break;
        }


        int size = buyintimeLists.size();
        int totalSize = this.owner.activity.todayItems.size();

        // When the reply holds no items, a size of 0 is passed on; otherwise the list's new total
        // is passed, for example 20 after appending 10 items to 10.
        if (size <= 0) {
            this.owner.activity.todayAutoList.setResultSize(size);
        } else {
            this.owner.activity.todayAutoList.setResultSize(totalSize);
        }

        this.owner.activity.todayAdapter.notifyDataSetChanged();
    }
}
