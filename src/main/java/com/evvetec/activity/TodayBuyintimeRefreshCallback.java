/*
 * Applies a server reply for today's list to BuyintimeActivity. The JSON array is parsed into
 * BuyintimeList items. The activity's loadMoreFlag then decides whether these items replace the
 * list (0, refresh) or are appended (1, load more), and the matching AutoListView completion call
 * is made. A login-required reply opens LoginActivity with a wherefrom extra of fromBuyintime.
 */
package com.evvetec.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.evvetec.bean.BuyintimeList;
import com.evvetec.callback.UserLoginListener;

import java.util.List;

final class TodayBuyintimeRefreshCallback implements UserLoginListener {
    final BuyintimeActivity activity;

    TodayBuyintimeRefreshCallback(BuyintimeActivity activity) {
        this.activity = activity;
    }

    public final void onError() {
    }

    public final void onLoginRequired(Context context) {
        Intent intent = new Intent(activity, LoginActivity.class);
        Bundle extras = new Bundle();
        extras.putString("wherefrom", "fromBuyintime");

        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    public final void onResult(Context context, String json) {
        List<BuyintimeList> buyintimeLists = JSON.parseArray(
                json.toString(), BuyintimeList.class);

        // 刷新
        switch (this.activity.loadMoreFlag) {
            case 0:
                this.activity.todayAutoList.onRefreshComplete();
                this.activity.todayItems.clear();
                this.activity.todayItems.addAll(buyintimeLists);
                break;
            // 加载
            case 1:
                this.activity.todayAutoList.onLoadComplete();
                this.activity.todayItems.addAll(buyintimeLists);
                break;


        }

        int size = buyintimeLists.size();
        int totalSize = this.activity.todayItems.size();

        // An empty reply sets a result size of 0, and otherwise the size is the merged total: a
        // refresh of 10 items gives 10, and a later load of 5 more gives 15.
        if (size <= 0) {
            this.activity.todayAutoList.setResultSize(size);
        } else {
            this.activity.todayAutoList.setResultSize(totalSize);
        }

        // The adapter shares the todayItems list, so it is notified only after the list has been
        // changed above.
        this.activity.todayAdapter.notifyDataSetChanged();
    }
}
