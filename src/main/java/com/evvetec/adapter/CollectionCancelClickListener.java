package com.evvetec.adapter;

import com.evvetec.bean.ShopCollection;

final class CollectionCancelClickListener extends ItemActionClickListener
{
	final CollectionAdapter owner3;
	private final int position;

    CollectionCancelClickListener(CollectionAdapter arg1,CollectionAdapter arg2, CollectionViewHolder arg3, int arg4) {
    	super(arg1, arg3);
    	this.owner3=arg2;
        this.position = arg4;
    }

    public final void onAction()
    {
        // Records the row before asking, so a successful cancel removes this item.
        owner3.selectedPosition = position;
        String collid = owner3.shops.get(position).getCollid();
        owner3.cancelCollection(collid);
    }
}
