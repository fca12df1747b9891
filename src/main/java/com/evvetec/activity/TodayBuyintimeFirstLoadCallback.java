/*
 * Handles the today tab's first load for the activity held by a BuyintimePagerAdapter. The reply
 * is logged, parsed into BuyintimeList objects and merged into todayItems by loadMoreFlag, and
 * then todayAutoList and todayAdapter are updated. When login is required, it opens LoginActivity
 * instead.
 */
package com.evvetec.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.evvetec.bean.BuyintimeList;
import com.evvetec.callback.UserLoginListener;

import java.util.List;

final class TodayBuyintimeFirstLoadCallback implements UserLoginListener {
    final BuyintimePagerAdapter owner;

    TodayBuyintimeFirstLoadCallback(BuyintimePagerAdapter owner) {
        this.owner = owner;
    }

    public final void onError() {
    }

    public final void onLoginRequired(Context context) {
        Intent intent = new Intent(owner.activity, LoginActivity.class);
        Bundle extras = new Bundle();
        // This extra is the only data passed along. Nothing from the request that needed login
        // reaches LoginActivity.
        extras.putString("wherefrom", "fromBuyintime");

        intent.putExtras(extras);
        owner.activity.startActivity(intent);
    }

    public final void onResult(Context context, String json) {
        // The raw reply is written in full to the info log before parsing.
        Log.i("=================>>>", json);
        List<BuyintimeList> buyintimeLists = JSON.parseArray(
                json.toString(), BuyintimeList.class);

        // There is no default case. A flag other than 0 or 1 leaves todayItems unchanged, but the
        // size and notify steps below still run.
        switch (owner.activity.loadMoreFlag) {
            case 0:
                owner.activity.todayAutoList.onRefreshComplete();
                owner.activity.todayItems.clear();
                owner.activity.todayItems.addAll(buyintimeLists);
                break;
            // 加载
            case 1:
                owner.activity.todayAutoList.onLoadComplete();
                owner.activity.todayItems.addAll(buyintimeLists);
                break;
        }


        int size = buyintimeLists.size();
        int totalSize = owner.activity.todayItems.size();

        // An empty page reports 0; otherwise the total, so 10 held plus 10 new reports 20.
        if (size <= 0) {
            owner.activity.todayAutoList.setResultSize(size);
        } else {
            owner.activity.todayAutoList.setResultSize(totalSize);
        }

        owner.activity.todayAdapter.notifyDataSetChanged();
    }
}
