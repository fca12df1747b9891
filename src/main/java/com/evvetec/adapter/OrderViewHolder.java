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

	private OrderViewHolder(OrderListAdapter arg1)
	{
       super();
       this.owner = arg1;
	}

    /**
     * The byte argument is ignored. OrderListAdapter passes 0 to reach this package constructor.
     */
    OrderViewHolder(OrderListAdapter arg4, byte arg2)
    {
        this(arg4);
    }

}
