/*
 * Holds the cached city name view of one row, plus the adapter that created the holder.
 */
package com.evvetec.adapter;

import android.widget.TextView;

public final class CityViewHolder {
  public TextView cityName;
  final CityAdapter adapter;
  
  public CityViewHolder(CityAdapter adapter) {
      this.adapter = adapter;
  }
}
