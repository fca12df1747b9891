package com.evvetec.adapter;

import android.view.View;

//收藏列表控件点击事件基类
abstract class ItemActionClickListener implements View.OnClickListener
    {
		final CollectionAdapter owner;
        private CollectionViewHolder holder;

        public ItemActionClickListener(CollectionAdapter arg1, CollectionViewHolder arg2)
        {
            super();
            this.owner = arg1;
            this.holder = arg2;
        }

        public abstract void onAction();

        /**
         * Every click runs onAction. Neither the clicked view nor the holder is passed to it.
         */
        public void onClick(View arg2)
        {
            CollectionViewHolder vh = holder;
            this.onAction();
        }
    }
