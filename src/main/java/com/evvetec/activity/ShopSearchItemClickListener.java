/*
 * Opens the shop detail screen for a tapped search result. If its openStatus is "2", only a toast
 * appears.
 */
package com.evvetec.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.evvetec.adapter.ShopViewHolder;

final class ShopSearchItemClickListener implements OnItemClickListener {
	
	ShopSearchActivity activity;
	
	ShopSearchItemClickListener(ShopSearchActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row's ShopViewHolder comes from its tag. The name and id are read only when the
		// screen will open, and they go out as the shopName and shopId extras.
		ShopViewHolder holder = (ShopViewHolder)view.getTag();
		if("2".equals(holder.openStatus)) {
			Toast.makeText(activity, "商家已休息", Toast.LENGTH_SHORT).show();
		}
		else {
			String shopName = holder.shopName.getText().toString();
			String shopId = holder.shopId;
			Intent intent = new Intent(activity, ShopCommodityActivity.class);
			intent.putExtra("shopName", shopName);
			intent.putExtra("shopId", shopId);
			activity.startActivity(intent);
		}
	}

}
