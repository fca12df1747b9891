package com.evvetec.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one address row's views. idView's tag must be an Integer, which the listeners copy into
 * selectedIndex.
 */
final class AddressViewHolder {
	
	final AddressAdapter owner;

	/**删除按钮*/
	ImageView deleteImage; 
	
	/**是否默认地址*/
	ImageView defaultImage;
	/**地址经纬度*/
	TextView mappointView;
	/**地址id*/
	TextView idView;
	/**收货人姓名*/
	TextView nameView;
	/**收货人手机号码*/
	TextView phoneView;
	/**收货地址*/
	TextView locationView;
	/**地址详细信息*/
	TextView detailView;
	/**是否是默认地址*/
	TextView isDefaultView;
	
	AddressViewHolder(AddressAdapter addressAdapter) {
		owner = addressAdapter;
	}
}
