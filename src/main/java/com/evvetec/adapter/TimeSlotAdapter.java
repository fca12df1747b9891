/*
 * Lists delivery time slots as text rows, highlighting the selected slot in gray and leaving the
 * others transparent. Rows keep a TimeSlotViewHolder in their tag. An entry of "1" shows the
 * service_nowpei string instead of its own text.
 */
package com.evvetec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.edmandroid.activity.R;

import java.util.List;

/**
 * 配送时间
 *
 */
public final class TimeSlotAdapter extends BaseAdapter {
	private List<String> items;
	/**
	 * Starts at 0, so the first slot is highlighted until setSelect is called.
	 */
	private int selected;
	
	Context context;
	
	public TimeSlotAdapter(Context context, List<String> items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public int getSelect(){
		return selected;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		TimeSlotViewHolder holder;
		if (contentView == null) {
			holder = new TimeSlotViewHolder(this);
			contentView = LayoutInflater.from(context).inflate(R.layout.shopcart_order_service_item,  null);
			holder.timeLabel = (TextView) contentView.findViewById(R.id.timeItem);
			contentView.setTag(holder);
		}else {
			holder = (TimeSlotViewHolder) contentView.getTag();
		}
		
		if (selected == position) {
			contentView.setBackgroundResource(R.drawable.gray);
		}else {
			contentView.setBackgroundResource(R.drawable.transparent);
		}
		// Example: items "1" and "12:00-12:30" show the service_nowpei text, then "12:00-12:30"
		// unchanged.
		if ("1".equals(items.get(position))) {
			holder.timeLabel.setText(context.getResources().getString(R.string.service_nowpei));
		}else {
			holder.timeLabel.setText(items.get(position));
		}
		
		return contentView;
	}

	/**
	 * Only stores the index; the list shows it after its next redraw, for example via
	 * notifyDataSetChanged.
	 */
	public void setSelect(int selected) {
		this.selected = selected;
	}
}
