/*
 * Adds one page of ShowMessage records, parsed from the reply's JSON array, to the message list
 * according to the activity's loadMode, then refreshes the list view.
 */
package com.evvetec.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evvetec.bean.ShowMessage;
import com.evvetec.callback.UserLoginListener;

import java.util.List;

final class ShowMessageListCallback implements UserLoginListener {
    final ShowMessageActivity activity;

    ShowMessageListCallback(ShowMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {

    }

    @Override
    public final void onLoginRequired(Context context) {
    }

    @Override
    public final void onResult(Context context, String data) {
        List<ShowMessage> tempList = JSON.parseArray(data.toString(), ShowMessage.class);
        // Mode 0 is a refresh that replaces the list; mode 1 appends a further page; other values
        // leave messages unchanged.
        switch (activity.loadMode) {
            case 0:
                activity.autoListView.onRefreshComplete();
                activity.messages.clear();
                activity.messages.addAll(tempList);
                break;
            case 1:
                activity.autoListView.onLoadComplete();
                activity.messages.addAll(tempList);
                break;
        }
        int resultSize = tempList.size();
        int currentSize = activity.messages.size();
        // setResultSize gets 0 for an empty page and otherwise the total count so far, e.g. 10 and
        // then 20 after two pages of 10.
        if (resultSize <= 0) {//说明没有更多的记录了
            activity.autoListView.setResultSize(resultSize);
        } else {
            activity.autoListView.setResultSize(currentSize);
        }
        activity.messageAdapter.notifyDataSetChanged();
    }
}
