/*
 * Opens the shop detail screen for a tapped shop row, passing its name and id as the shopName and
 * shopId extras.
 */
package com.evvetec.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.evvetec.adapter.ShopViewHolder;

final class ShopListItemClickListener implements OnItemClickListener {
	
	ShopListActivity activity;
	
	ShopListItemClickListener(ShopListActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row's tag holds its ShopViewHolder, which supplies the name, the id and the open
		// status.
		ShopViewHolder holder = (ShopViewHolder)view.getTag();
		String shopName = holder.shopName.getText().toString();
		String shopId = holder.shopId;
		// An openStatus of "2" only shows the toast and opens nothing.
		if("2".equals(holder.openStatus)) {
			Toast.makeText(activity, "商家已休息", Toast.LENGTH_SHORT).show();
		}
		else {
			Intent intent = new Intent(activity, ShopCommodityActivity.class);
			intent.putExtra("shopName", shopName);
			intent.putExtra("shopId", shopId);
			activity.startActivity(intent);
		}
	}

}
