/*
 * Binds ShopInfo records to shop_list_item rows, reusing rows through a ShopViewHolder stored in
 * each row's tag. Each bind fills name, start price, sales, distance and delivery fee, picks the
 * status background and label from the open-status code, and loads the shop image through the
 * adapter's ImageLoader. addShops and prependShops grow the held list in place.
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
import com.evvetec.bean.ShopInfo;
import com.evvetec.util.ImageLoader;
import com.evvetec.util.ShopStatusText;

import java.util.List;

/**
 * 商家列表适配器
 * 
 */
public final class ShopAdapter extends BaseAdapter{

	Context context;
	private List<ShopInfo> shops;
	private LayoutInflater inflater;
	
	public ImageLoader imageLoader;
	
	public ShopAdapter(Context context, List<ShopInfo> shops){
		// The list is held, not copied, so the add methods change the caller's list too.
		this.shops = shops;
		this.context = context;
		imageLoader = new ImageLoader(context);
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Neither this nor prependShops notifies the list; rows appear after the caller calls
	 * notifyDataSetChanged.
	 */
	public void addShops(List<ShopInfo> newShops){
		shops.addAll(newShops);
	}
	
	public void prependShops(List<ShopInfo> newShops){
		// New shops go before the existing ones, keeping their own order.
		shops.addAll(0, newShops);
	}

	@Override
	public int getCount() {
		return shops != null ? shops.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the ShopInfo.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = convertView;
		ShopViewHolder holder = null;
		if ( view == null ){
			holder = new ShopViewHolder(this);			
			view = inflater.inflate(R.layout.shop_list_item, null);				
			holder.shopName = (TextView) view.findViewById(R.id.shopName);
			holder.startPrice = (TextView) view.findViewById(R.id.startPrice);
			holder.sales = (TextView) view.findViewById(R.id.sales);
			holder.distance = (TextView) view.findViewById(R.id.shopDistance);
			holder.transportFee = (TextView) view.findViewById(R.id.transportFee);
			holder.statusView = (TextView) view.findViewById(R.id.shopStatus);
			holder.shopImage = (ImageView) view.findViewById(R.id.shopImage);
			
			view.setTag(holder);
		}else{
			holder = (ShopViewHolder) view.getTag();
		}
		
		holder.shopName.setText(shops.get(position).getShopName());
		holder.startPrice.setText("￥" + shops.get(position).getStartPrice());
		holder.sales.setText(String.valueOf(shops.get(position).getSales()));
		// Each shop needs a non-null transport, since distance and fee are read from it.
		holder.distance.setText(shops.get(position).getTransport().getDistance() + "KM");
		holder.transportFee.setText("￥"+shops.get(position).getTransport().getTransportcash());
		String openStatus = shops.get(position).getShopOpenStatus();
		//0代表营业，1代表预约，2代表休息
		if ("0".equals(openStatus)) {
			holder.statusView.setBackgroundResource(R.drawable.shop_status_open);
		}
		else if ("1".equals(openStatus)) {
			holder.statusView.setBackgroundResource(R.drawable.shop_status_yuyue);
		}
		else if ("2".equals(openStatus)) {
			holder.statusView.setBackgroundResource(R.drawable.shop_status_close);
		}
		holder.openStatus = openStatus;
		holder.statusView.setText(ShopStatusText.toLabel(openStatus));
		
		// Kept in the holder so code with the row's tag can tell the shop and its status without
		// the list.
		holder.shopId = shops.get(position).getShopid();
		imageLoader.display(shops.get(position).getImageUrl(), holder.shopImage);
		
		return view;
	}
}
