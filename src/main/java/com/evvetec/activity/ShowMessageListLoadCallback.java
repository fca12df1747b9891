/*
 * Fills ShowMessageActivity's message list from a JSON array of ShowMessage. The parsed page is
 * merged into messages by the activity's loadMode, autoListView is given a result size, and
 * messageAdapter is notified. onError and onLoginRequired are empty, so those outcomes leave the
 * screen as it was.
 */
package com.evvetec.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evvetec.bean.ShowMessage;
import com.evvetec.callback.UserLoginListener;

import java.util.List;

final class ShowMessageListLoadCallback implements UserLoginListener {
    final ShowMessageActivity activity;

    ShowMessageListLoadCallback(ShowMessageActivity activity) {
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
        // data must be non-null, since toString() is called on it before anything else happens.
        List<ShowMessage> tempList = JSON.parseArray(data.toString(), ShowMessage.class);
        // Refresh (mode 0) swaps the whole list for this page, while load-more (mode 1) appends
        // it; other modes skip both.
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
        // When nothing came back, 0 tells the list view there is no more; otherwise it gets the
        // running total.
        if (resultSize <= 0) {//说明没有更多的记录了
            activity.autoListView.setResultSize(resultSize);
        } else {
            activity.autoListView.setResultSize(currentSize);
        }
        // The adapter is notified in every mode, even one that changed nothing. For example, 12
        // held and 6 received in mode 1 leaves 18 rows to show.
        activity.messageAdapter.notifyDataSetChanged();
    }
}
