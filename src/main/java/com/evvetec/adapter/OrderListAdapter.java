/*
 * Backs the order list. Each OrderCenterList is bound to a recycled row showing time, id, shop
 * name and icon, price and a status label, plus a pay button for status "5". The pay listener is
 * attached only when a row is first inflated, so the row's current position travels in idView's
 * tag. getView rewrites that tag on every bind, and OrderPayClickListener reads it when tapped.
 * orders is the caller's list, and getAllList returns it as is.
 */
package com.evvetec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.bean.OrderCenterList;
import com.evvetec.util.CommonUtil;

import java.util.List;

public final class OrderListAdapter extends BaseAdapter
{

    private OnAdapterChangeListener changeListener;
    private LayoutInflater inflater;
    List<OrderCenterList> orders;
    Context context;

    public OrderListAdapter(Context context,List<OrderCenterList> orders)
    {
    	super();
    	this.orders=orders;
    	this.context=context;
        this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final List<OrderCenterList> getAllList()
    {
    	return this.orders;
    }

    @Override
    public final int getCount()
    {
        return orders.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return orders.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // Ids are plain positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        OrderViewHolder holder;
        if (convertView == null)
        {
            convertView = this.inflater.inflate(R.layout.order_listview, null);
            holder = new OrderViewHolder(this,(byte) 0);
            holder.timeView = (TextView)convertView.findViewById(R.id.order_time);
            holder.idView=(TextView)convertView.findViewById(R.id.order_id);
            // The tag is written on both the inflate and the reuse path so the row's single pay
            // listener always looks up the order the row shows now.
            holder.idView.setTag(position);
            holder.shopIconView=(ImageView)convertView.findViewById(R.id.order_shop_icon);
            holder.shopNameView=(TextView)convertView.findViewById(R.id.order_shop_name);
            holder.priceView=(TextView)convertView.findViewById(R.id.order_price);
            holder.statusView=(TextView)convertView.findViewById(R.id.order_status);
            holder.payButtonView = (ImageView)convertView.findViewById(R.id.order_button_pay);
            // The position passed here is only the one at inflation; on later reuse the listener
            // finds its order through idView's tag instead.
            holder.payButtonView.setOnClickListener(new OrderPayClickListener(this, this, holder, position));
            convertView.setTag(holder);
        }
        else
        {
            holder = (OrderViewHolder)convertView.getTag();
            holder.idView.setTag(position);
        }
        OrderCenterList order = orders.get(position);
        holder.timeView.setText(order.getOrder_time());
        holder.idView.setText(order.getOrder_id() + "");
        holder.shopNameView.setText(order.getOrder_shop_name());
        // Prefixes the price with the ¥ sign.
        holder.priceView.setText("\u00a5" + order.getOrder_price());
        holder.statusView.setText(CommonUtil.orderStatusLabel(order.getOrder_status()));
        // The status must be non-null. Only "5" shows the pay button; every other status sets
        // GONE, so a recycled row never keeps a stale button.
        if(order.getOrder_status().equals("5")){//显示付款按钮
           holder.payButtonView.setVisibility(View.VISIBLE);
        } else holder.payButtonView.setVisibility(View.GONE);
        // Each bind starts a new download of the shop icon; if it fails, the icon shows no_img.
        new ImageLoadTask(holder.shopIconView).execute(new String[]{CommonUtil.productImageUrl(order.getOrder_shop_id())});
        return convertView;
    }

    public final void setOnAdapterChangeListener(OnAdapterChangeListener listener)
    {
    	this.changeListener=listener;
    }
}
