/*
 * Handles the transfer button on a coupon row by toggling a full-screen popup that asks for the
 * recipient phone number. The popup, its coupon number view and its phone box are stored on the
 * adapter, so the confirm and cancel listeners, which receive this object, can reach them. Each
 * opening inflates a fresh popup view and a new PopupWindow, replacing whatever the adapter held
 * before.
 */
package com.evvetec.adapter;

import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.util.MaxLengthWatcher;

final class PresentCouponClickListener extends HolderClickListener {
  
  private final int position;
  final CouponAdapter adapter;
  
  PresentCouponClickListener(CouponAdapter adapter, CouponViewHolder holder, int position) {
      super(adapter, holder);
      this.adapter = adapter;
      this.position = position;
  }

  @Override
  public void onHolderClick(CouponViewHolder convertViewHolder) {
      // Uses the position stored in the number view's tag; with a tag of 2, the coupon comes from
      // coupons.get(2).
      final String couponNo = this.adapter.coupons.get((Integer)convertViewHolder.labelView.getTag()).getCoupon_no();
      this.adapter.selectedPosition = (Integer)convertViewHolder.labelView.getTag();
      // popupState is checked first, so on the first click, while popupWindow is still null,
      // isShowing is never called. If the cancel button closed the popup, the state is still 1 but
      // isShowing is false, so a new popup is built.
      if (this.adapter.popupState == 1 && this.adapter.popupWindow.isShowing()) {
          adapter.popupState = 0;
          adapter.popupWindow.dismiss();
      } else {
          adapter.popupView = this.adapter.inflater.inflate(R.layout.present_coupon_dialog, null);
          adapter.presentCouponNoView = (TextView)this.adapter.popupView.findViewById(R.id.present_coupon_no);
          adapter.presentCouponNoView.setText(couponNo);
          adapter.phoneEditText = (EditText)this.adapter.popupView.findViewById(R.id.present_coupon_phone_text);
          adapter.phoneEditText.addTextChangedListener(new MaxLengthWatcher(this.adapter.phoneEditText));
          // The phone input type brings up a phone-number keypad for the recipient field.
          adapter.phoneEditText.setInputType(InputType.TYPE_CLASS_PHONE);
          // 确定
          this.adapter.popupView.findViewById(R.id.present_coupon_sure).setOnClickListener(
                  new PresentCouponSureListener(this, couponNo));
          // 取消
          this.adapter.popupView.findViewById(R.id.present_coupon_cancel).setOnClickListener(
                  new PresentCouponCancelListener(this));
          // init PopupWindow
          this.adapter.popupView.findViewById(R.id.present_coupon_layout).setOnClickListener(new EmptyClickListener(this));
          this.adapter.popupWindow = new PopupWindow(this.adapter.popupView);    
          this.adapter.popupWindow.setWidth(LayoutParams.MATCH_PARENT);    
          this.adapter.popupWindow.setHeight(LayoutParams.MATCH_PARENT);    
          this.adapter.popupWindow.setFocusable(true); //设置可获得焦点    
          this.adapter.popupWindow.update();    
          this.adapter.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
          this.adapter.popupWindow.setTouchable(true);                             //设置可对弹出框的操作
          this.adapter.popupWindow.setOutsideTouchable(true);   
          // 半透明背景
          ColorDrawable dw = new ColorDrawable(0xb0000000);
          this.adapter.popupWindow.setBackgroundDrawable(dw);  
          //设置弹出和隐藏动画
          this.adapter.popupWindow.setAnimationStyle(R.style.popwin_anim_style);    
          this.adapter.popupWindow.showAtLocation(this.adapter.popupView, Gravity.CENTER, 0, this.adapter.popupView.getHeight() / 2);
          this.adapter.popupView.setOnTouchListener(new DismissOnTouchListener(this));
          // Recorded only after the popup is shown, so a later click while it is still showing
          // dismisses it.
          this.adapter.popupState = 1;
      }
  }
}
