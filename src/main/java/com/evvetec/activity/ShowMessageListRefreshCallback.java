/*
 * Applies a JSON page of ShowMessage to ShowMessageActivity. The activity's loadMode decides
 * whether messages is replaced or extended. autoListView then learns the result size and
 * messageAdapter redraws the list. Error and login-required calls have no effect.
 */
package com.evvetec.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evvetec.bean.ShowMessage;
import com.evvetec.callback.UserLoginListener;

import java.util.List;

final class ShowMessageListRefreshCallback implements UserLoginListener {
    final ShowMessageActivity activity;

    ShowMessageListRefreshCallback(ShowMessageActivity activity) {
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
        // A null data throws here, before messages or autoListView is touched.
        List<ShowMessage> tempList = JSON.parseArray(data.toString(), ShowMessage.class);
        // Mode 0 throws away the current messages and refills them; mode 1 adds the new page at
        // the end. Other modes change nothing in the list.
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
        // A page with no rows sends 0, marking the end of the list; a non-empty one sends the
        // total now held.
        if (resultSize <= 0) {//说明没有更多的记录了
            activity.autoListView.setResultSize(resultSize);
        } else {
            activity.autoListView.setResultSize(currentSize);
        }
        // Runs after every reply. For example, a refresh with 10 rows leaves 10 messages, and a
        // later load of 4 leaves 14.
        activity.messageAdapter.notifyDataSetChanged();
    }
}
