/*
 * Handles a tap on an order row's pay button. It reads the row's current position from idView's
 * tag, looks up that order in the adapter and shows its order_id in a long toast. The adapter
 * rewrites the tag on every bind, so the lookup follows row recycling.
 */
package com.evvetec.adapter;

import android.widget.Toast;

import com.evvetec.bean.OrderCenterList;

final class OrderPayClickListener extends ActionClickListener
{
    private final int position;
    final OrderListAdapter orderAdapter;
    private final OrderViewHolder rowHolder;

    /**
     * OrderListAdapter passes the same adapter as both outerAdapter and orderAdapter.
     */
    OrderPayClickListener(OrderListAdapter outerAdapter, OrderListAdapter orderAdapter, OrderViewHolder viewHolder, int position) {
    	super(outerAdapter, viewHolder);
        this.orderAdapter = orderAdapter;
        this.position = position;
        this.rowHolder = viewHolder;
    }

    public final void onAction()
    {
        String order_id = orderAdapter.orders.get((Integer) rowHolder.idView.getTag()).getOrder_id();
        Toast.makeText(this.orderAdapter.context, "order_id:" + order_id, Toast.LENGTH_LONG).show();
    }
}
