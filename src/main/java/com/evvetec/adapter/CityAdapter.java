/*
 * Supplies city names to an Android list view, one text row per City in the list given to the
 * two-argument constructor. Rows are inflated once, their text view is cached in a CityViewHolder
 * tag, and the row is reused when the list recycles a view.
 */
package com.evvetec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.bean.City;

import java.util.List;

public final class CityAdapter extends BaseAdapter {

  private List<City> cities;
  private LayoutInflater inflater;
  private Context context;   
  private CityAdapterListener adapterListener;
  
  /**
   * Leaves the list and inflater null; getCount, getItem and getView need both, and only the other
   * constructor sets them.
   */
  public CityAdapter() {
      
  }
  
  public CityAdapter(Context context, List<City> cities) {
    this.cities = cities;
    this.context = context;
    this.inflater = (LayoutInflater)this.context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);
  }
  
  public List<City> getAllList() {
    return this.cities;
  }
  
  @Override
  public int getCount() {
    return this.cities.size();
  }

  @Override
  public Object getItem(int position) {
    return this.cities.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The position is used as the id, so it changes when rows shift.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
      CityViewHolder holder;
      if(null == convertView) {
          holder = new CityViewHolder(this);
          convertView = inflater.inflate(R.layout.choose_city_item, null);
          holder.cityName = (TextView)convertView.findViewById(R.id.city_name);
          convertView.setTag(holder);
      } else {
          holder = (CityViewHolder)convertView.getTag();
      }
      // Runs for both new and recycled rows, so a reused row always shows the city at its current
      // position.
      holder.cityName.setText(this.cities.get(position).getCity_name());

      return convertView;
  }
  
  /**
   * Adapter event listener
   * @param adapterListener
   */
  public void setOnAdapterChangeListener(CityAdapterListener adapterListener) {
      this.adapterListener = adapterListener;
  }
}
