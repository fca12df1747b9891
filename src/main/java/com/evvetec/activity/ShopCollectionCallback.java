/*
 * Merges a page of shop collection entries from the server into the collection screen's list. A
 * blank reply counts as an empty page instead of being parsed; otherwise the JSON array becomes
 * ShopCollection beans. The activity's loadMode then picks replace (0, pull-to-refresh) or append
 * (1, load more). The list is told which operation finished before the adapter redraws.
 */
package com.evvetec.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evvetec.bean.ShopCollection;
import com.evvetec.callback.UserLoginListener;
import com.evvetec.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

final class ShopCollectionCallback implements UserLoginListener {
	final ShopCollectionActivity activity;

	ShopCollectionCallback(ShopCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoginRequired(Context context) {
	}

	@Override
	public final void onResult(final Context context, final String result) {
		List<ShopCollection> dataToAdd;
		// Treating a blank reply as an empty list keeps the size checks below working without a
		// parse.
		if (CommonUtil.isBlank(result)) {
			dataToAdd = new ArrayList<ShopCollection>();
		} else {
			dataToAdd = JSON.parseArray(result.toString(),
					ShopCollection.class);
		}

		switch (activity.loadMode) {
		case 0:
			activity.autoListView.onRefreshComplete();
			activity.collections.clear();
			activity.collections.addAll(dataToAdd);
			break;
		case 1:
			activity.autoListView.onLoadComplete();
			activity.collections.addAll(dataToAdd);
			break;
		default:
			break;
		}

		// The list gets 0 for an empty page and the running total otherwise, e.g. 10 held plus 10
		// appended reports 20.
		int addSize = dataToAdd.size();
		int totalSize = activity.collections.size();
		if (addSize <= 0) {
			activity.autoListView.setResultSize(addSize);
		} else {
			activity.autoListView.setResultSize(totalSize);
		}

		activity.adapter.notifyDataSetChanged();

	}

	@Override
	public final void onError() {

	}

}
