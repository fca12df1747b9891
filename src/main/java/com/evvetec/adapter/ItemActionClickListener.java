/*
 * Base click handler for collection-list row actions. It stores the adapter and the row's holder,
 * ignores which view was clicked and forwards every click to onAction. The holder field is private
 * and stays out of subclasses' reach.
 */
package com.evvetec.adapter;

import android.view.View;

//收藏列表控件点击事件基类
abstract class ItemActionClickListener implements View.OnClickListener
    {
		final CollectionAdapter owner;
        private CollectionViewHolder holder;

        public ItemActionClickListener(CollectionAdapter collectionAdapter, CollectionViewHolder viewHolder)
        {
            super();
            this.owner = collectionAdapter;
            this.holder = viewHolder;
        }

        public abstract void onAction();

        public void onClick(View view)
        {
            this.onAction();
        }
    }
