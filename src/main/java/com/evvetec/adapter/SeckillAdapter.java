/*
 * List adapter for seckill items, bound into an Activity that also holds a quantity label, a total
 * label and an order button. The constructor looks those views up in the Activity, so the
 * Activity's layout must be set before the adapter is created. Each row shows item details, a
 * countdown clock fed with server, start and end times, and a thumbnail loaded by an
 * ImageLoadTask. The add and minus buttons get AddNumListener and MinusNumListener, which write
 * the chosen quantity and total into the screen-wide views and back into the list item.
 */
package com.evvetec.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.bean.BuyintimeList;
import com.evvetec.util.CommonUtil;
import com.evvetec.util.CustomDigitalClock;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SeckillAdapter extends BaseAdapter{
	private Context context;
	private SeckillAdapterListener listener;
	public  int selectedNum = 0;
	private LayoutInflater inflater;
	private int quantity = 0;
	private Activity activity;
	/**
	 * Shared with the add and minus listeners, which read and update items by position.
	 */
	List<BuyintimeList> seckillList;
	private List<Map<String, String>> dataMaps = new ArrayList<Map<String, String>>();
	/**
	 * totalView and selectNumView come from the Activity, not from a row, so every row's buttons
	 * write to the same two views.
	 */
	TextView totalView;
	TextView selectNumView;
	/**
	 * Holds the edit box of the row inflated last. Each listener keeps its own reference from
	 * creation time.
	 */
	EditText numberEdit;
	private	Button orderButton;// 下一步的提交按钮
	ImageView addButton;// 增加数量
	ImageView minusButton;// 减少数量
	@SuppressLint("UseSparseArrays")
	public  Map<Integer, EditText> numberEdits = new HashMap<Integer, EditText>();
	public SeckillAdapter(Context context,List<BuyintimeList> seckillList){
		this.seckillList = seckillList;
		this.context = context;
		// 获得父activity
		this.activity = (Activity) context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// findViewById returns null for an id that is missing from the Activity's layout.
		selectNumView = (TextView) activity.findViewById(R.id.seckill_selectNum);
		totalView = (TextView) activity.findViewById(R.id.seckill_choose_total);
		orderButton = (Button) activity.findViewById(R.id.go_order_commit);
	}
	
	/**
	 * 获得数据源
	 */

	public List<BuyintimeList> getAllList() {
		return seckillList;
	}
	
	
	@Override
	public int getCount() {
		return seckillList.size();
	}

	@Override
	public Object getItem(int position) {
		return seckillList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SeckillViewHolder viewHolder;
		// The add and minus listeners are attached only in this branch, with the position and edit
		// box of the call that inflated the view.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.singleseckill_listview,
					null);
			viewHolder = new SeckillViewHolder(this); // 封装控件对象
			viewHolder.pic = (ImageView) convertView
					.findViewById(R.id.single_seckill_pic);
			viewHolder.transportCash = (TextView) convertView
					.findViewById(R.id.single_seckill_transportcash);
			viewHolder.distance = (TextView) convertView
					.findViewById(R.id.single_seckill_distance);

			viewHolder.commodityName = (TextView) convertView
					.findViewById(R.id.single_seckill_commodity_name);
			viewHolder.shopName = (TextView) convertView
					.findViewById(R.id.single_seckill_shopname);
			viewHolder.nowPrice = (TextView) convertView
					.findViewById(R.id.single_seckill_now_price);
			viewHolder.oldPrice = (TextView) convertView
					.findViewById(R.id.single_seckill_old_price);
			viewHolder.total = (TextView) convertView
					.findViewById(R.id.single_seckill_total);
			viewHolder.remainNum = (TextView) convertView
					.findViewById(R.id.single_seckill_remainnum);
			viewHolder.activityName = (TextView) convertView
					.findViewById(R.id.single_seckill_activity_name);
			viewHolder.num = (TextView) convertView
					.findViewById(R.id.single_seckill_num);
			
			numberEdit = (EditText) convertView
					.findViewById(R.id.seckill_number);
			addButton = (ImageView) convertView.findViewById(R.id.seckill_addNum);
			minusButton = (ImageView) convertView.findViewById(R.id.seckill_minusNum);
			
			addButton.setOnClickListener(new AddNumListener(this,
					convertView,numberEdit,position));
			minusButton.setOnClickListener(new MinusNumListener(this,
					convertView,numberEdit,position));
			
			convertView.setTag(viewHolder); // 多次布局重用
		} else {
			viewHolder = (SeckillViewHolder) convertView.getTag();
		}
		
		// The clock is looked up on each bind rather than cached in the holder.
		CustomDigitalClock timeShow = (CustomDigitalClock) convertView.findViewById(R.id.single_seckill_timesale);
		BuyintimeList singleSeckill = seckillList.get(position);
		
		// The label is written into the list item itself, so later binds of this item already see
		// the label and skip the check.
		if("99999".equals(singleSeckill.getSeckill_transportcash())){
			singleSeckill.setSeckill_transportcash("超范围");
		}
		
		// All three times must match this pattern. A parse failure leaves the clock as it was, but
		// the rest of the row is still bound.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
		try {
			Date startTime = df.parse(singleSeckill.getSeckill_start_time());
			Date endTime = df.parse(singleSeckill.getSeckill_end_time());
			Date serverTime = df.parse(singleSeckill.getServer_time());
			// Epoch milliseconds go in the order server, start, end, followed by the remaining
			// count.
			timeShow.setTimes(serverTime.getTime(),startTime.getTime(),endTime.getTime(),singleSeckill.getSeckill_remainnum());
		}catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure while filling the row is printed, and the partly filled row is still
		// returned.
		try {
			
			viewHolder.transportCash.setText("运费：¥" + singleSeckill.getSeckill_transportcash());
			viewHolder.distance
					.setText("距离：" + singleSeckill.getSeckill_distance() + " km");

			viewHolder.commodityName.setText(singleSeckill
					.getSeckill_commodity_name());

			viewHolder.shopName.setText("["+singleSeckill.getSeckill_shopname()+"]");
			// The Float is concatenated through its toString; for example, 9.9f shows as ¥9.9.
			viewHolder.nowPrice.setText("¥" + singleSeckill.getSeckill_now_price());

			viewHolder.oldPrice.setText("¥" + singleSeckill.getSeckill_old_price());
			// Adds strike-through to the paint flags and keeps the others, such as anti-aliasing.
			viewHolder.oldPrice.setPaintFlags(viewHolder.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 出删除线效果
			// With a total of 100 this reads 共100份/, and the remaining-count view follows it.
			viewHolder.total.setText("共" + singleSeckill.getSeckill_total() + "份"+"/");

			viewHolder.remainNum.setText("剩余"
					+ singleSeckill.getSeckill_remainnum() + "份");

			viewHolder.activityName.setText(singleSeckill
					.getSeckill_activities_name());

			viewHolder.num.setText("限购" + singleSeckill.getSeckill_num() + "份");
			
			// 下载图片
			String pic_url = CommonUtil.commodityThumbUrl(
					singleSeckill.getSeckill_shopid(),
					singleSeckill.getSeckill_cid(), "300");// 得到图片的url
			// A new download task is started on every bind of the row, including reused rows.
			ImageLoadTask task = new ImageLoadTask(viewHolder.pic);// 下载网络图片的异步任务
			task.execute(new String[]{pic_url});
		}catch (Exception e) {  
			e.printStackTrace();  
		}  
		return convertView;
	}
	
	/**
	 * 设置适配器数据发生变化 的监听器
	 */
	public void setOnAdapterChangeListener(SeckillAdapterListener listener) {
		this.listener = listener;
	}

}
