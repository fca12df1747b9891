/*
 * Handles a page of shop collection entries exactly as the other two collection callbacks do. The
 * activity's loadMode, not the class used, decides the outcome. In mode 0 the entries replace the
 * list, in mode 1 they are appended, and a blank reply is taken as an empty page instead of being
 * parsed.
 */
package com.evvetec.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evvetec.bean.ShopCollection;
import com.evvetec.callback.UserLoginListener;
import com.evvetec.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

final class ShopCollectionRefreshCallback implements UserLoginListener {
	final ShopCollectionActivity activity;

	ShopCollectionRefreshCallback(ShopCollectionActivity activity) {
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

		// A refresh clears before adding, so an empty reply in mode 0 leaves the list empty.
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

		// An empty reply reports 0, otherwise the new total, e.g. 0 held after clearing plus 8
		// returned reports 8.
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
