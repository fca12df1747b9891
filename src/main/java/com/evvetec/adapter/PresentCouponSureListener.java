/*
 * Confirms a coupon transfer. It reads the phone number typed into the adapter's popup and rejects
 * input that CommonUtil.isBlank flags with a toast. Otherwise it sends the coupon number and phone
 * through HttpRequester while a loading dialog is shown.
 */
package com.evvetec.adapter;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.evvetec.dialog.LoadingDialog;
import com.evvetec.http.HttpRequester;
import com.evvetec.util.CommonUtil;

final class PresentCouponSureListener implements View.OnClickListener {

  final PresentCouponClickListener outer;
  private final String couponNo;
  
  PresentCouponSureListener(PresentCouponClickListener outer, String couponNo) {
      this.outer = outer;
      this.couponNo = couponNo;
  }
  
  @Override
  public void onClick(View v) {
      String sendPhone = this.outer.adapter.phoneEditText.getText().toString();
      if (CommonUtil.isBlank(sendPhone)) {
          Toast.makeText(this.outer.adapter.context, "请输入转赠号码", Toast.LENGTH_SHORT).show();
      } else {
          // 执行转赠
          this.outer.adapter.presentParams = new ArrayList<NameValuePair>();
          this.outer.adapter.presentParams.add(new BasicNameValuePair("coupon_no", couponNo));
          this.outer.adapter.presentParams.add(new BasicNameValuePair("sendPhone", sendPhone));
          // One LoadingDialog is created lazily and reused by later transfers from the same
          // adapter.
          if (null == this.outer.adapter.loadingDialog) {
              this.outer.adapter.loadingDialog = new LoadingDialog(this.outer.adapter.context, "正在转赠中...");
          }
          this.outer.adapter.loadingDialog.show();
          // The result goes to CouponTransferCallback; this listener neither hides the loading
          // dialog nor closes the popup.
          HttpRequester httpRequester = new HttpRequester(this.outer.adapter.context, new CouponTransferCallback(this.outer.adapter));
          httpRequester.fetchWithParams("http://203.0.113.10:6060/EvveTecServer/coupon/presentCoupon", this.outer.adapter.presentParams);
      }
  }
}
