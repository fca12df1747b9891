/*
 * Caches the nine views of one tomorrow row at inflation, so recycled rows skip repeated
 * findViewById lookups.
 */
package com.evvetec.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TomorrowViewHolder {
    ImageView pic;
    TextView transportCash;
    TextView distance;
    TextView commodityName;
    TextView shopName;
    TextView nowPrice;
    TextView oldPrice;
    TextView total;
    TextView remainNum;

    TomorrowViewHolder() { }
}
