/*
 * Cancel-button handler for one collection row. It records the row's position as the adapter's
 * selectedPosition, then opens the confirm dialog for that shop's collid. Because getView creates
 * a new listener on every bind, position matches the row currently shown.
 */
package com.evvetec.adapter;

import com.evvetec.bean.ShopCollection;

final class CollectionCancelClickListener extends ItemActionClickListener
{
	final CollectionAdapter collectionAdapter;
	private final int position;

    CollectionCancelClickListener(CollectionAdapter outerAdapter,CollectionAdapter collectionAdapter, CollectionViewHolder viewHolder, int position) {
    	super(outerAdapter, viewHolder);
    	this.collectionAdapter=collectionAdapter;
        this.position = position;
    }

    public final void onAction()
    {
        // This must be set before the dialog opens, because CancelCollectionCallback later removes
        // exactly this index.
        collectionAdapter.selectedPosition = position;
        String collid = collectionAdapter.shops.get(position).getCollid();
        collectionAdapter.cancelCollection(collid);
    }
}
