/*
 * Applies the tomorrow-list reply that BuyintimePageChangeListener requests when page 1 is
 * selected, reaching the activity through that listener's activity field. The parsed BuyintimeList
 * items replace tomorrowItems when loadMoreFlag is 0, or are appended when it is 1. The
 * AutoListView is then given a result size and the adapter is told the data changed. Errors and
 * login-required replies are ignored.
 */
package com.evvetec.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evvetec.bean.BuyintimeList;
import com.evvetec.callback.UserLoginListener;

import java.util.List;

final class TomorrowPagerBuyintimeCallback implements UserLoginListener {
    final BuyintimePageChangeListener owner;

    TomorrowPagerBuyintimeCallback(BuyintimePageChangeListener owner) {
        this.owner = owner;
    }

    public final void onError() {
    }

    public final void onLoginRequired(Context context) {
    }

    public final void onResult(Context context, String json) {
        List<BuyintimeList> buyintimeLists = JSON.parseArray(
                json.toString(), BuyintimeList.class);

        // 刷新
        switch (this.owner.activity.loadMoreFlag) {
            case 0:
                this.owner.activity.tomorrowAutoList.onRefreshComplete();
                this.owner.activity.tomorrowItems.clear();
                this.owner.activity.tomorrowItems.addAll(buyintimeLists);
                break;
            //加载
            case 1:
                this.owner.activity.tomorrowAutoList.onLoadComplete();
                this.owner.activity.tomorrowItems.addAll(buyintimeLists);
                break;
        }


        int size = buyintimeLists.size();
        int totalSize = this.owner.activity.tomorrowItems.size();

        // Zero new items gives a result size of 0; otherwise the list's total is used, for example
        // 5 after a refresh returning 5 items.
        if (size <= 0) {
            this.owner.activity.tomorrowAutoList.setResultSize(size);
        } else {
            this.owner.activity.tomorrowAutoList.setResultSize(totalSize);
        }

        this.owner.activity.tomorrowAdapter.notifyDataSetChanged();
    }
}
