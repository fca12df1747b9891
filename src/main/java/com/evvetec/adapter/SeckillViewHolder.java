/*
 * Bundles the widgets of one list row together with its SeckillAdapter. Every view field starts
 * null and is assigned outside this class.
 */
package com.evvetec.adapter;

import android.widget.ImageView;
import android.widget.TextView;

//抢购详情列表项的控件
final class SeckillViewHolder
{
	ImageView pic;
	TextView transportCash;
	TextView distance;
	TextView commodityName;
	TextView shopName;
	TextView nowPrice;
	TextView oldPrice;
	TextView total;
	TextView remainNum;
	TextView activityName;
	TextView num;
	final SeckillAdapter owner;

	SeckillViewHolder(SeckillAdapter owner)
	{
		this.owner = owner;
	}
}
