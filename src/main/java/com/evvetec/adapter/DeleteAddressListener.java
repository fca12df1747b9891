/*
 * Delete icon handler for an address row. A click records the row's tag in selectedIndex, then
 * either closes a popup this flow has shown, or builds a full-screen confirm popup. That popup's
 * confirm, cancel and backdrop handlers all reach the adapter back through this listener. The
 * popup, its view and popupState live on the shared adapter, so every row's listener acts on the
 * same popup.
 */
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

	final AddressAdapter addressAdapter;
	private final int position;

	DeleteAddressListener(AddressAdapter outerAdapter, AddressAdapter addressAdapter, AddressViewHolder viewHolder, int position) {
		super(outerAdapter, viewHolder);
		this.addressAdapter = addressAdapter;
		this.position = position;
	}
	
	@Override
	public final void onAddressClick(AddressViewHolder addressViewHolder) {
		
		// The id is read from the position captured at construction, so ConfirmDeleteListener
		// sends the id of that row.
		String addressId = addressAdapter.addresses.get(position).getAddress_id();
		
		addressAdapter.selectedIndex = (Integer) addressViewHolder.idView.getTag();
		// popupState is tested first, so popupWindow is never touched before it has been
		// created.
		if (addressAdapter.popupState == 1 && addressAdapter.popupWindow.isShowing()) {
			addressAdapter.popupState = 0;
			addressAdapter.popupWindow.dismiss();
			return;
		}
		// 解析layout
		addressAdapter.popupView = addressAdapter.inflater.inflate(R.layout.address_del_dialog, null);
		// 确定删除
		addressAdapter.popupView.findViewById(R.id.address_del_sure).setOnClickListener(new ConfirmDeleteListener(this,addressId));
		// 取消删除
		addressAdapter.popupView.findViewById(R.id.address_del_cancel).setOnClickListener(new CancelDeleteListener(this));
		// 布局点击屏蔽（防止点击穿透）
		addressAdapter.popupView.findViewById(R.id.address_del_layout).setOnClickListener(new DeletePopupEmptyClickListener(this));
		// popwin 宽高
		addressAdapter.popupWindow = new PopupWindow(addressAdapter.popupView);
		// Match-parent in both directions makes the translucent backdrop fill the screen. Touches
		// outside the dialog box land on popupView, where DismissTouchListener handles them.
		addressAdapter.popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		addressAdapter.popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
		// Focusable, so the popup takes key and touch focus while it is shown.
		addressAdapter.popupWindow.setFocusable(true);
		addressAdapter.popupWindow
				.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		addressAdapter.popupWindow.setTouchable(true);
		addressAdapter.popupWindow.setOutsideTouchable(true);
		// ARGB black with alpha 0xb0, about 69 percent opaque, drawn behind the dialog.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		addressAdapter.popupWindow.setBackgroundDrawable(dw);
		// 设置进入退出动画
		addressAdapter.popupWindow.setAnimationStyle(R.style.popwin_anim_style);
		addressAdapter.popupWindow.showAtLocation(
				addressAdapter.popupView, Gravity.CENTER, 0, addressAdapter.popupView.getHeight() / 2
		);
		// Backdrop touches close the popup, and every touch on popupView is consumed.
		addressAdapter.popupView.setOnTouchListener(new DismissTouchListener(this));
		// Set last, after the popup is shown, so a later click on any row's delete icon takes the
		// closing branch while it is still up.
		addressAdapter.popupState = 1;
	}
}
