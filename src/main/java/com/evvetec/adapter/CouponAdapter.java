/*
 * Lists coupons as rows showing number, amount, end time and a transfer button. Fields are
 * package-visible because the transfer listeners in this package read and write them directly: the
 * click listener builds the shared popup and phone box, and the confirm listener fills
 * presentParams and shows loadingDialog. Each row's number view carries the row position as its
 * tag, so those listeners can find the clicked coupon.
 */
package com.evvetec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.bean.Coupon;
import com.evvetec.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public final class CouponAdapter extends BaseAdapter {
  
  /**
   * Set to 1 after the transfer popup is shown; the click listener resets it to 0 only when that
   * listener dismisses the popup itself.
   */
  int popupState;                  // 优惠券红包弹出框状态
  Context context;                 
  LayoutInflater inflater;        
  List<Coupon> coupons;      
  OnItemRemovedListener adapterListener;
  
  View popupView;                  // 弹出框视图
  PopupWindow popupWindow;         // 弹出框
  TextView presentCouponNoView;    // 弹出框优惠券号码
  EditText phoneEditText;          // 弹出框电话输入框
  
  /**
   * Set from the clicked row's tag when the transfer button is pressed; it stays -1 until then.
   */
  int selectedPosition=-1;         // selected list view item index
  LoadingDialog loadingDialog;     // 加载Dialog
  ArrayList<NameValuePair> presentParams;  // 转赠优惠券参数

  public CouponAdapter(Context context, List<Coupon> coupons) {
    this.coupons = coupons;
    this.context = context;
    this.inflater = (LayoutInflater)this.context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);
  }
  
  public List<Coupon> getAllList() {
    return this.coupons;
  }
  
  @Override
  public int getCount() {
    return this.coupons.size();
  }

  @Override
  public Object getItem(int position) {
    return this.coupons.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    CouponViewHolder holder;
    if (convertView == null) {
        convertView = inflater.inflate(R.layout.coupon_listview, null);
        holder = new CouponViewHolder(this, (byte) 0);
        holder.labelView = (TextView)convertView.findViewById(R.id.coupon_no_listview);
        holder.labelView.setTag(position);
        holder.valueView = (TextView)convertView.findViewById(R.id.coupon_amount_listview);
        holder.extraView = (TextView)convertView.findViewById(R.id.coupon_endtime_listview);
        holder.presentView = (TextView)convertView.findViewById(R.id.coupon_present_listview);
        // The click listener is attached only when the row is created, so its stored position
        // stays the original one; the popup code reads the position from labelView's tag instead.
        holder.presentView.setOnClickListener(
            new PresentCouponClickListener(this, holder, position));
        convertView.setTag(holder);
    } else {
        holder = (CouponViewHolder)convertView.getTag();
        // Refreshing the tag here lets a recycled row's transfer button act on the coupon now
        // shown in it.
        holder.labelView.setTag(position);
    }
    // Bind holder fields
    Coupon coupon = this.coupons.get(position);
    holder.labelView.setText(coupon.getCoupon_no());
    holder.valueView.setText("\u00A5"+coupon.getAmount());
    holder.extraView.setText("到期时间: "+coupon.getEndtime());
    holder.presentView.setText("转赠");
    return convertView;
  }

  public void setOnAdapterChangeListener(OnItemRemovedListener adapterListener) {
      this.adapterListener = adapterListener;
  }
}
