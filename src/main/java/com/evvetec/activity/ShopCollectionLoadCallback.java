/*
 * Handles a page of shop collection entries the same way ShopCollectionCallback and
 * ShopCollectionRefreshCallback do. Using this class does not by itself mean append: the
 * activity's loadMode alone chooses between replacing (0) and appending (1). A blank reply is an
 * empty page, so nothing is added.
 */
package com.evvetec.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evvetec.bean.ShopCollection;
import com.evvetec.callback.UserLoginListener;
import com.evvetec.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

final class ShopCollectionLoadCallback implements UserLoginListener {
	final ShopCollectionActivity activity;

	ShopCollectionLoadCallback(ShopCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoginRequired(Context context) {
	}

	@Override
	public final void onResult(final Context context, final String result) {
		List<ShopCollection> dataToAdd;
		if (CommonUtil.isBlank(result)) {
			dataToAdd = new ArrayList<ShopCollection>();
		} else {
			dataToAdd = JSON.parseArray(result.toString(),
					ShopCollection.class);
		}

		// Any loadMode other than 0 or 1 leaves the list data alone but still reports sizes and
		// redraws.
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

		// Reports 0 when nothing came back, else the total held, e.g. 15 held plus 5 new reports
		// 20.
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
