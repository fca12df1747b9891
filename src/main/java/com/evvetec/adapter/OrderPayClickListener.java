package com.evvetec.adapter;

import android.widget.Toast;

import com.evvetec.bean.OrderCenterList;

final class OrderPayClickListener extends ActionClickListener
{
    private final int position;
    final OrderListAdapter owner2;
    private final OrderViewHolder rowHolder;

    /**
     * OrderListAdapter passes the same adapter as both outerAdapter and orderAdapter.
     */
    OrderPayClickListener(OrderListAdapter outerAdapter, OrderListAdapter orderAdapter, OrderViewHolder viewHolder, int position) {
    	super(outerAdapter, viewHolder);
        this.owner2 = orderAdapter;
        this.position = position;
        this.rowHolder = viewHolder;
    }

    public final void onAction()
    {
        String order_id = owner2.orders.get((Integer) rowHolder.idView.getTag()).getOrder_id();
        Toast.makeText(this.owner2.context, "order_id:" + order_id, Toast.LENGTH_LONG).show();
    }
}
