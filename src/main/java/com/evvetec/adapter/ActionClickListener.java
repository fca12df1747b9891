/*
 * Base click handler for order-list row actions. It keeps the adapter and the row's holder,
 * ignores which view was clicked and forwards every click to onAction. The holder field is
 * private, so subclasses keep their own reference to it.
 */
package com.evvetec.adapter;

import android.view.View;

//订单列表控件点击事件处理基类
abstract class ActionClickListener implements View.OnClickListener
    {
        final OrderListAdapter owner;
        private OrderViewHolder holder;

        public ActionClickListener(OrderListAdapter orderAdapter, OrderViewHolder viewHolder)
        {
            super();
            this.owner = orderAdapter;
            this.holder = viewHolder;
        }

        public abstract void onAction();

        public void onClick(View view)
        {
            this.onAction();
        }
    }
