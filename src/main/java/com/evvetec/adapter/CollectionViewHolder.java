/*
 * Holds the views of one collection row, found once at inflation and reused through the row's tag.
 * shopId records the shop most recently bound to the row.
 */
package com.evvetec.adapter;

import android.widget.ImageView;
import android.widget.TextView;

//收藏列表项的控件
public final class CollectionViewHolder {
	 public TextView shopNameView;
	 public String shopId;
	 TextView commentView;
	 TextView deliveryView;
	 TextView distanceView;
	 TextView openingView;
	 TextView startPriceView;
	 ImageView cancelButton;
	 ImageView shopImageView;
	 ImageView starView;
	 final CollectionAdapter owner;

	 public CollectionViewHolder(CollectionAdapter collectionAdapter){
		 super();
		 this.owner=collectionAdapter;
	 }
}
