/*
 * Records the condition picked in the open filter list, then closes the list and starts the
 * refresh chain.
 */
package com.evvetec.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.edmandroid.activity.R;

/**
 * 商家搜索条件选择监听器
 */
final class ShopFilterItemClickListener implements OnItemClickListener {
	
	ShopListActivity activity;
	
	ShopFilterItemClickListener(ShopListActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// selectedFilterId tells which list is open, so only that adapter's highlight and index
		// change. Any other id changes nothing, but the labels still refresh and the panel still
		// closes.
		switch(activity.selectedFilterId) {
		case R.id.shopType: {
			activity.shopTypeAdapter.setMySelection(position);
			activity.pageTypeIndex = position;
			break;
		}
		case R.id.defaultDistance: {
			activity.distanceAdapter.setMySelection(position);
			activity.distanceIndex = position;
			break;
		}
		case R.id.defaultSort: {
			activity.sortAdapter.setMySelection(position);
			activity.sortIndex = position;
			break;
		}
		}
		ShopListActivity.updateConditionLabels(activity);
		
		// The close listener shows the overlay and fetches once the panel has shut.
		activity.conditionListView.closeWithListener(new ShopFilterAnimListener(this));
	}

}
