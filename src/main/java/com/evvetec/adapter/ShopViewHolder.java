/*
 * Caches one shop row's views along with the id and open-status code of the shop last bound to it;
 * ShopAdapter keeps it in the row's tag.
 */
package com.evvetec.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ShopViewHolder {
	public TextView shopName;
	public TextView startPrice;
	public TextView sales;
	public TextView distance;
	public TextView transportFee;
	public ImageView shopImage;
	public String shopId;
	public String openStatus;
	public TextView statusView;
	
	final ShopAdapter adapter;
	
	public ShopViewHolder(ShopAdapter adapter) {
		this.adapter = adapter;
	}
}
