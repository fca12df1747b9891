/*
 * Handles the server reply to a coupon transfer for CouponAdapter. Any reply or error first
 * dismisses the adapter's loading dialog, and each known status string maps to its own toast. Only
 * "success" changes state: it removes the coupon at selectedPosition, calls adapterListener if
 * set, and closes the popup window. An unrecognised reply only dismisses the dialog.
 */
package com.evvetec.adapter;

import android.widget.Toast;

import com.evvetec.callback.HttpRequestListener;

final class CouponTransferCallback implements HttpRequestListener {

	final CouponAdapter owner;

	CouponTransferCallback(CouponAdapter couponAdapter){
		super();
		this.owner=couponAdapter;
	}

	@Override
	public final void onError() {
		owner.loadingDialog.dismiss();
	}

	@Override
	public final void onResult(String result) {
      owner.loadingDialog.dismiss();
      if ("coupon_error".equals(result))
      {
          Toast.makeText(owner.context, "转赠号码不能为空，请重新输入", Toast.LENGTH_SHORT).show();
      }
      else if ("amount_error".equals(result))
      {
          Toast.makeText(owner.context, "优惠券不存在或已使用，请重新输入", Toast.LENGTH_SHORT).show();
      }
      else if ("sendphone_userid_error".equals(result))
      {
          Toast.makeText(owner.context, "优惠券不能转赠给自己", Toast.LENGTH_SHORT).show();
      }
      else if ("countSendPhone_error".equals(result))
      {
          Toast.makeText(owner.context, "转赠号码不存在", Toast.LENGTH_SHORT).show();
      }
      else if ("error".equals(result))
      {
          Toast.makeText(owner.context, "转赠失败，请稍后再试", Toast.LENGTH_SHORT).show();
      }
      else if ("success".equals(result))
      {
          Toast.makeText(owner.context, "转赠成功", Toast.LENGTH_SHORT).show();
          // This is remove(int), so selectedPosition must already hold the transferred coupon's
          // index; later coupons shift down by one.
          owner.coupons.remove(owner.selectedPosition);
          if(owner.adapterListener!=null){
          	 owner.adapterListener.onRemoved();
          }
          owner.popupWindow.dismiss();
      }
	}

	@Override
	public final void onSecondaryResult(String result) {
		//do nothing
	}
}
