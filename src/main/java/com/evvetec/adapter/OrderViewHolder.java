/*
 * Holds one order row's views, looked up once at inflation and reused through the row's tag.
 * OrderListAdapter calls the byte-argument constructor, which ignores its argument and delegates
 * to the private one.
 */
package com.evvetec.adapter;

import android.widget.ImageView;
import android.widget.TextView;

//订单列表项的控件
final class OrderViewHolder
{
	 TextView timeView;
	 TextView idView;
	 ImageView shopIconView;
	 TextView shopNameView;
	 TextView priceView;
	 TextView statusView;
	 ImageView payButtonView;
	 final OrderListAdapter owner;

	private OrderViewHolder(OrderListAdapter orderAdapter)
	{
       super();
       this.owner = orderAdapter;
	}

    OrderViewHolder(OrderListAdapter orderAdapter, byte unused)
    {
        this(orderAdapter);
    }

}
