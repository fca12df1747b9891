/*
 * Closes the coupon transfer popup; popupState stays 1, but the next transfer click still opens a
 * new popup because isShowing is then false.
 */
package com.evvetec.adapter;

import android.view.View;

final class PresentCouponCancelListener implements View.OnClickListener {

  final PresentCouponClickListener outer;
  
  PresentCouponCancelListener(PresentCouponClickListener outer) {
      this.outer = outer;
  }
  
  @Override
  public void onClick(View v) {
      this.outer.adapter.popupWindow.dismiss();
  }

}
