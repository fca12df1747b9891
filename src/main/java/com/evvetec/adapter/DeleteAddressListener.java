package com.evvetec.adapter;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.edmandroid.activity.R;

/**
 * Opens a full-screen delete popup, or closes it if it is already up. popupState 1 means this
 * flow has shown it.
 */
final class DeleteAddressListener extends AddressItemClickListener {

	final AddressAdapter owner5;
	private final int position;

	DeleteAddressListener(AddressAdapter outerAdapter, AddressAdapter addressAdapter, AddressViewHolder viewHolder, int position) {
		super(outerAdapter, viewHolder);
		owner5 = addressAdapter;
		this.position = position;
	}
	
	@Override
	public final void onAddressClick(AddressViewHolder addressViewHolder) {
		
		String addressId = owner5.addresses.get(position).getAddress_id();
		
		owner5.selectedIndex = (Integer) addressViewHolder.idView.getTag();
		// popupState is tested first, so popupWindow is never touched before it has been
		// created.
		if (owner5.popupState == 1 && owner5.popupWindow.isShowing()) {
			owner5.popupState = 0;
			owner5.popupWindow.dismiss();
			return;
		}
		// 解析layout
		owner5.popupView = owner5.inflater.inflate(R.layout.address_del_dialog, null);
		// 确定删除
		owner5.popupView.findViewById(R.id.address_del_sure).setOnClickListener(new ConfirmDeleteListener(this,addressId));
		// 取消删除
		owner5.popupView.findViewById(R.id.address_del_cancel).setOnClickListener(new CancelDeleteListener(this));
		// 布局点击屏蔽（防止点击穿透）
		owner5.popupView.findViewById(R.id.address_del_layout).setOnClickListener(new DeletePopupEmptyClickListener(this));
		// popwin 宽高
		owner5.popupWindow = new PopupWindow(owner5.popupView);
		owner5.popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		owner5.popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
		// Focusable plus outside-touchable with a background lets outside touches and the back key
		// close the popup.
		owner5.popupWindow.setFocusable(true);
		owner5.popupWindow
				.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		owner5.popupWindow.setTouchable(true);
		owner5.popupWindow.setOutsideTouchable(true);
		// ARGB with alpha 0xb0 (176/255), a translucent black dim.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		owner5.popupWindow.setBackgroundDrawable(dw);
		// 设置进入退出动画
		owner5.popupWindow.setAnimationStyle(R.style.popwin_anim_style);
		// The popup view is not laid out yet, so getHeight() is 0 here.
		owner5.popupWindow.showAtLocation(
				owner5.popupView, Gravity.CENTER, 0, owner5.popupView.getHeight() / 2
		);
		// Children that handle clicks consume their touches. Other touches reach this root
		// listener.
		owner5.popupView.setOnTouchListener(new DismissTouchListener(this));
		// Set last, so the toggle check sees 1 only after the popup is shown.
		owner5.popupState = 1;
	}
}
