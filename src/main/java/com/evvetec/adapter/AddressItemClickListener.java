/*
 * Base click listener for address rows. On each click it passes the holder stored at construction,
 * not the clicked view, to the subclass's onAddressClick.
 */
package com.evvetec.adapter;

import android.view.View;

 abstract class AddressItemClickListener implements View.OnClickListener {
	
	final AddressAdapter owner;
	private AddressViewHolder holder;
	
	public AddressItemClickListener(AddressAdapter addressAdapter, AddressViewHolder viewHolder) {
		owner = addressAdapter;
		holder = viewHolder;
	}

	public abstract void onAddressClick(AddressViewHolder viewHolder);

	@Override
	public void onClick(View view) {
		onAddressClick(this.holder);
	}
}
