/*
 * Adapts a list of BuyintimeList beans to Android list rows. Each row shows a countdown clock,
 * prices, stock counts, shop details and a thumbnail. getView inflates a row once, stores its
 * looked-up views in a BuyintimeViewHolder tag, and reuses both when the list hands back a
 * recycled view. Binding runs in two guarded stages: first the three time strings are parsed and
 * passed to the row's CustomDigitalClock, then the texts are set and an ImageLoadTask is started
 * for the picture. A failure in one stage therefore does not stop the other.
 */
package com.evvetec.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.bean.BuyintimeList;
import com.evvetec.util.CommonUtil;
import com.evvetec.util.CustomDigitalClock;

import java.text.SimpleDateFormat;
import java.util.List;

public final class BuyintimeAdapter extends BaseAdapter {

  /**
   * This is the caller's list object itself, not a copy; getCount, getItem and getView all read
   * it, so edits made to it change what the adapter reports.
   */
  private List<BuyintimeList> items;
  private LayoutInflater inflater;
  private Context context;   
  private BuyintimeAdapterListener adapterListener;
  
  public BuyintimeAdapter(Context context, List<BuyintimeList> buyintimes) {
    items = buyintimes;
    this.context = context;
    this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }
  
  /**
   * Returns the same list object the adapter reads, so callers can change rows in place.
   */
  public List<BuyintimeList> getAllList() {
    return items;
  }
  
  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The row position doubles as the id, so ids are not stable when rows are inserted or removed.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    BuyintimeViewHolder holder;
    // A null convertView means no recycled row is available, so a new row is inflated and its
    // views are found once and cached in the tag.
    if (convertView == null) {
        convertView = inflater.inflate(R.layout.buyintime_listview, null);
        holder = new BuyintimeViewHolder();
        holder.pic = (ImageView)convertView.findViewById(R.id.seckill_pic);
        holder.transportCash = (TextView)convertView.findViewById(R.id.seckill_transportcash);
        holder.distance = (TextView)convertView.findViewById(R.id.seckill_distance);
        holder.commodityName = (TextView)convertView.findViewById(R.id.seckill_commodity_name);
        holder.shopName = (TextView)convertView.findViewById(R.id.seckill_shopname);
        holder.nowPrice = (TextView)convertView.findViewById(R.id.seckill_now_price);
        holder.oldPrice = (TextView)convertView.findViewById(R.id.seckill_old_price);
        holder.total = (TextView)convertView.findViewById(R.id.seckill_total);
        holder.remainNum = (TextView)convertView.findViewById(R.id.seckill_remainnum);
        convertView.setTag(holder);
    } else {
        holder = (BuyintimeViewHolder)convertView.getTag();
    }
    // The clock is looked up on every call rather than cached in the holder, so both new and
    // recycled rows get their own clock.
    final CustomDigitalClock dc = (CustomDigitalClock)convertView.findViewById(R.id.timesale);
    // Bind holder fields
    BuyintimeList buyintimeList = items.get(position);
    String transCash = buyintimeList.getSeckill_transportcash();
    // The bean is rewritten in place, so after the first binding its transport cash no longer
    // equals "99999" and later calls leave it unchanged; the replacement text is what the freight
    // label then shows.
    if ("99999".equals(transCash)) {
    	buyintimeList.setSeckill_transportcash("超范围");
    }
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // If a time is missing or in another format, the clock is left as it was, but the texts and
    // image below are still bound.
    try {
    	java.util.Date startDate = sdf.parse(buyintimeList.getSeckill_start_time());
    	java.util.Date endDate = sdf.parse(buyintimeList.getSeckill_end_time());
    	// All three strings are parsed with the same pattern and default time zone, so the
    	// millisecond values handed to the clock keep their true differences.
    	java.util.Date serverDate = sdf.parse(buyintimeList.getServer_time());
    	//更新倒计时状态
    	dc.setTimes(serverDate.getTime(), startDate.getTime(), endDate.getTime(), buyintimeList.getSeckill_remainnum());
    } catch (Exception e) {
    	e.printStackTrace();
    }
    try {
    	
	    holder.transportCash.setText("运费："+"\u00A5"+buyintimeList.getSeckill_transportcash());
	    holder.distance.setText("距离："+buyintimeList.getSeckill_distance()+" km");
	    holder.commodityName.setText(buyintimeList.getSeckill_commodity_name());
	    holder.shopName.setText("["+buyintimeList.getSeckill_shopname()+"]");
	    holder.nowPrice.setText("\u00A5"+buyintimeList.getSeckill_now_price());
	    holder.oldPrice.setText("\u00A5"+buyintimeList.getSeckill_old_price());
	    // OR-ing the strike-through flag keeps the view's other paint flags, and repeating it on a
	    // recycled row changes nothing.
	    holder.oldPrice.setPaintFlags(holder.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	    // With a total of 10 and 3 remaining, this label and the next read "共10份/" and "剩余3份".
	    holder.total.setText("共"+buyintimeList.getSeckill_total()+"份/");
	    holder.remainNum.setText("剩余"+buyintimeList.getSeckill_remainnum()+"份");
      
      String url = CommonUtil.commodityThumbUrl(buyintimeList.getSeckill_shopid(), buyintimeList.getSeckill_cid(), "300");
      ImageLoadTask shopPicTask = new ImageLoadTask(holder.pic);
      // The image task starts only if every text above was set without an exception.
      shopPicTask.execute(new String[]{url});
    } catch (Exception e) {
  	  e.printStackTrace();
    }
    
    return convertView;
  }
  
  /**
   * Adapter event listener
   * @param adapterListener
   */
  public void setOnAdapterChangeListener(BuyintimeAdapterListener adapterListener) {
      this.adapterListener = adapterListener;
  }
}
