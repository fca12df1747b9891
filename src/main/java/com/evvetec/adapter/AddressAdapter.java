/*
 * Binds Address records to address_item rows, keeping an AddressViewHolder in each row's tag so
 * recycled rows skip the view lookups. New rows get set-default and delete click listeners built
 * with the adapter and holder. While binding, any row flagged default stores its address id in the
 * adapter, so getAddressid reports the default row bound most recently. The delete icon is hidden
 * when the "lastClick" preference equals "commonAddressClick".
 */
package com.evvetec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.bean.Address;
import com.evvetec.dialog.LoadingDialog;
import com.evvetec.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 地址适配器
 * 
 */
public final class AddressAdapter extends BaseAdapter {
	/**
	 * The list passed in is held, not copied; getAllList returns this same list.
	 */
	List<Address> addresses;
	LayoutInflater inflater;
	Context context;
	int popupState;
	ArrayList<NameValuePair> requestParams;
	int selectedIndex = -1;
	String addressId;
	AddressActionListener adapterChangeListener;
	LoadingDialog addressDialog;
	PopupWindow popupWindow;
	View popupView;
	
	
	public AddressAdapter(Context context, List<Address> addresses){
		this.addresses = addresses;
		this.context = context;
		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public 	List<Address> getAllList(){
		return addresses;
	}
	
	
	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.address_item, null);
			// Both listeners are built once per inflated row, with the holder and the position of
			// that row's first bind.
			holder = new AddressViewHolder(this);
			holder.idView = (TextView) convertView.findViewById(R.id.address_id_listview);
			holder.idView.setTag(position);
			holder.defaultImage = (ImageView) convertView.findViewById(R.id.address_default_img);
			holder.defaultImage.setOnClickListener(new SetDefaultAddressListener(this, this, holder, position));
			holder.nameView = (TextView) convertView.findViewById(R.id.address_name_listview);
			holder.phoneView = (TextView) convertView.findViewById(R.id.address_phone_listview);
			holder.mappointView = (TextView) convertView.findViewById(R.id.address_user_mappoint_listview);
			holder.locationView = (TextView) convertView.findViewById(R.id.address_location_listview);
			holder.detailView = (TextView) convertView.findViewById(R.id.address_detail_listview);
			holder.isDefaultView = (TextView) convertView.findViewById(R.id.address_is_default_listview);
			holder.deleteImage = (ImageView) convertView.findViewById(R.id.addressDel);

			//加载来源是常用地址
			final String lastClick = CommonUtil.getPref(context, "lastClick");
			if ("commonAddressClick".equals(lastClick)) {
				holder.deleteImage.setVisibility(View.GONE);
			}

			holder.deleteImage.setOnClickListener(new DeleteAddressListener(this, this, holder, position));
			
			convertView.setTag(holder);
		}else {
			holder = (AddressViewHolder) convertView.getTag();
			// The id view's tag is refreshed on every bind, so it always holds the row's current
			// position.
			holder.idView.setTag(position);
		}

		Address info = addresses.get(position);
		
		// Only the string "1" counts as default; any other value, including null, shows the plain
		// icon.
		if ("1".equals(info.getIs_default())) {
			holder.defaultImage.setImageResource(R.drawable.address_default);
			// With several default rows, the last one bound wins, since each overwrites addressId.
			this.setAddressid(info.getAddress_id());
		}
		else {
			holder.defaultImage.setImageResource(R.drawable.address_no_default);
		}
		holder.idView.setText(info.getAddress_id());
		holder.nameView.setText(info.getName());
		holder.phoneView.setText(info.getPhone());
		holder.mappointView.setText(info.getUser_mappoint());
		holder.locationView.setText(info.getLocation());
		holder.detailView.setText(info.getAddress_detail());
		holder.isDefaultView.setText(info.getIs_default());
		
		return convertView;
	}
	
	public void setOnAdapterChangeListener(AddressActionListener listener) {
		this.adapterChangeListener = listener;
	}

	/**
	 * Null until a default row has been bound.
	 */
	public String getAddressid() {
		return addressId;
	}

	public void setAddressid(String addressid) {
		this.addressId = addressid;
	}
	
}
