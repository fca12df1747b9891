/*
 * Works like the today callback but on tomorrowItems, tomorrowAutoList and tomorrowAdapter. The
 * JSON body becomes BuyintimeList beans, and the shared loadMoreFlag picks replace (0) or append
 * (1). The list view is then told which operation finished. A flag other than 0 or 1 leaves the
 * items and the list state untouched, but the size is still reported and the adapter redrawn.
 */
package com.evvetec.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evvetec.bean.BuyintimeList;
import com.evvetec.callback.UserLoginListener;

import java.util.List;

final class TomorrowBuyintimeLoadMoreCallback implements UserLoginListener {
    final BuyintimeActivity activity;

    TomorrowBuyintimeLoadMoreCallback(BuyintimeActivity activity) {
        this.activity = activity;
    }

    public final void onError() {
    }

    public final void onLoginRequired(Context context) {
    }

    public final void onResult(Context context, String json) {
        List<BuyintimeList> buyintimeLists = JSON.parseArray(
                json.toString(), BuyintimeList.class);

        // 刷新
        switch (this.activity.loadMoreFlag) {
            case 0:
                this.activity.tomorrowAutoList.onRefreshComplete();
                this.activity.tomorrowItems.clear();
                this.activity.tomorrowItems.addAll(buyintimeLists);
                break;
            //加载
            case 1:
                this.activity.tomorrowAutoList.onLoadComplete();
                this.activity.tomorrowItems.addAll(buyintimeLists);
                break;
        }


        int size = buyintimeLists.size();
        int totalSize = this.activity.tomorrowItems.size();

        // A reply of size 0 reports 0; e.g. 10 new rows appended to 30 reports 40.
        if (size <= 0) {
            this.activity.tomorrowAutoList.setResultSize(size);
        } else {
            this.activity.tomorrowAutoList.setResultSize(totalSize);
        }

        this.activity.tomorrowAdapter.notifyDataSetChanged();
    }
}
