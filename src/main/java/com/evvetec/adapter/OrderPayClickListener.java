package com.evvetec.adapter;

import android.widget.Toast;

import com.evvetec.bean.OrderCenterList;

final class OrderPayClickListener extends ActionClickListener
{
    private final int position;
    final OrderListAdapter owner2;
    private final OrderViewHolder rowHolder;

    /**
     * OrderListAdapter passes the same adapter as both arg1 and arg21.
     */
    OrderPayClickListener(OrderListAdapter arg1, OrderListAdapter arg21, OrderViewHolder arg2, int arg3) {
    	super(arg1, arg2);
        this.owner2 = arg21;
        this.position = arg3;
        this.rowHolder = arg2;
    }

    public final void onAction()
    {
        String order_id = owner2.orders.get((Integer) rowHolder.idView.getTag()).getOrder_id();
        Toast.makeText(this.owner2.context, "order_id:" + order_id, Toast.LENGTH_LONG).show();
    }
}
