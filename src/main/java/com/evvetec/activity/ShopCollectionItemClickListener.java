/*
 * Opens the commodity screen for a tapped shop in the collection list. The name and id are read
 * from the row view's CollectionViewHolder tag, not the adapter data, so each row must be bound
 * with that holder set as its tag. They travel as the "shopName" and "shopId" extras.
 */
package com.evvetec.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvetec.adapter.CollectionViewHolder;

final class ShopCollectionItemClickListener implements AdapterView.OnItemClickListener {
	final ShopCollectionActivity activity;

	ShopCollectionItemClickListener(ShopCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		CollectionViewHolder holder = (CollectionViewHolder) view.getTag();
		final String shopName = holder.shopNameView.getText().toString();
		final String shopId = holder.shopId;
		Intent intent = new Intent(activity, ShopCommodityActivity.class);
		intent.putExtra("shopName", shopName);
		intent.putExtra("shopId", shopId);
		activity.startActivity(intent);
	}
}
