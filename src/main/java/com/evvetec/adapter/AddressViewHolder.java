package com.evvetec.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one address row's views. nameView's tag must be an Integer, which the listeners copy into
 * selectedIndex.
 */
final class AddressViewHolder {
	
	final AddressAdapter owner;

	/**选中的打勾图标*/
	ImageView checkImage; 
	
	/**是否默认地址*/
	ImageView defaultImage;
	/**标签（家、公司）*/
	TextView tagView;
	/**收货人姓名*/
	TextView nameView;
	/**收货人手机号码*/
	TextView phoneView;
	/**收货地址*/
	TextView addressView;
	/**邮编*/
	TextView postcodeView;
	/**编辑按钮*/
	TextView editView;
	/**删除按钮*/
	TextView deleteView;
	
	AddressViewHolder(AddressAdapter addressAdapter) {
		owner = addressAdapter;
	}
}
