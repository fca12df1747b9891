/*
 * Lists filter condition strings for the shop list, one text row each, drawing the row at the
 * selected position on gray_shopbg and the rest on gray_bg. Rows keep a ConditionViewHolder in
 * their tag. setSelect only stores the position, while setMySelection also redraws the list.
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
 * 商家列表条件筛选adadpter
 * 
 */
public final class ConditionAdapter extends BaseAdapter{

	Context context;
	private List<String> items;
	private LayoutInflater inflater;
	private int selected;
	
	/**
	 * selected stays 0 here, so the first row is highlighted.
	 */
	public ConditionAdapter(Context context, List<String> items){
		this.context = context;
		this.items = items;
		
		inflater = LayoutInflater.from(context);
	}
	
	
	/**
	 * When context is null nothing is stored, so items stays null and getCount returns 0.
	 */
	public ConditionAdapter(Context context, List<String> items,int select){
		if (context != null) {
			this.context=context;
			this.items=items;
			inflater=LayoutInflater.from(context);
			this.selected=select;
		}
		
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
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = convertView;
		ConditionViewHolder holder = null;
		
		if ( view == null ){
			holder = new ConditionViewHolder(this);			
			view = inflater.inflate(R.layout.shop_condition_item, null);
			holder.label = (TextView) view.findViewById(R.id.text);
			view.setTag(holder);
		}else{
			holder = (ConditionViewHolder) view.getTag();
		}
		// String.valueOf turns a null entry into the text "null".
		String item = String.valueOf(items.get(position));
		
		holder.label.setText(item);
		
		if (position == selected){
			view.setBackgroundResource(R.drawable.gray_shopbg);
		}else{
			view.setBackgroundResource(R.drawable.gray_bg);
		}
		
		return view;
	}

	/**
	 * Takes effect on the next redraw, since it does not notify the list.
	 */
	public void setSelect(int selected) {
		this.selected = selected;
	}
	
	public void setMySelection(int position) {
		selected = position;
		notifyDataSetChanged();
	}
	
}
