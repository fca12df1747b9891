/*
 * Shows Location objects as single-line street addresses. getView inflates location_address_item
 * only for rows without a recycled view, keeps the TextView in a LocationViewHolder stored as the
 * view's tag, and writes the street of the location at that position.
 */
package com.evvetec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.bean.Location;

import java.util.List;

public final class LocationAdapter extends BaseAdapter {

    private List<Location> locations;
    private Context context;
    private LayoutInflater inflater;//用于将布局转换为对象

	public LocationAdapter(Context context,List<Location> locations)
	{
	   super();
	   this.locations=locations;
	   this.context=context;
	   this.inflater=LayoutInflater.from(this.context);
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so the list never asks getView for a row.
		return locations!=null ? locations.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the index itself as an Integer, not the Location at that index.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position,View convertView, ViewGroup parent) {
        LocationViewHolder holder;
		if (convertView==null)
        {
			 holder=new LocationViewHolder(this);
	         convertView= inflater.inflate(R.layout.location_address_item,null);
	         holder.addressView=(TextView)convertView.findViewById(R.id.text);//详细地址
	         convertView.setTag(holder);
        }
        else
        {
	        holder=(LocationViewHolder)convertView.getTag();
        }
        // Row and list index are the same, so the position maps straight onto the list.
        Location location=locations.get(position);
        holder.addressView.setText(location.getStreet());
        return convertView;
	}

}
