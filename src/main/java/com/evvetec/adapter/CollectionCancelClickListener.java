package com.evvetec.adapter;

import com.evvetec.bean.ShopCollection;

final class CollectionCancelClickListener extends ItemActionClickListener
{
	final CollectionAdapter owner3;
	private final int position;

    CollectionCancelClickListener(CollectionAdapter outerAdapter,CollectionAdapter collectionAdapter, CollectionViewHolder viewHolder, int position) {
    	super(outerAdapter, viewHolder);
    	this.owner3=collectionAdapter;
        this.position = position;
    }

    public final void onAction()
    {
        // Records the row before asking, so a successful cancel removes this item.
        owner3.selectedPosition = position;
        String collid = owner3.shops.get(position).getCollid();
        owner3.cancelCollection(collid);
    }
}
