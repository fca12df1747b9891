/*
 * Handles the server's reply to an order submission. The reply is parsed as JSON unless it is
 * "error" or "1". An "error" key, or any reply without a non-empty shopList, counts as failure and
 * clears submitting so the user can try again. On success each listed shop is removed from the
 * local cart. Then paymentType "1" opens the success screen, and "5" signs an order and starts
 * PayThread, whose result comes back through handler.
 */
package com.evvetec.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.edmandroid.activity.R;
import com.evvetec.callback.UserLoginListener;
import com.evvetec.util.CommonUtil;
import com.evvetec.util.PaymentOrderBuilder;
import com.evvetec.util.ShopcartUtil;

final class OrderSubmitCallback implements UserLoginListener {
    final ShopcartOrderActivity orderActivity;

    OrderSubmitCallback(ShopcartOrderActivity activity) {
        orderActivity = activity;
        // Built here, the handler is tied to the Looper of the thread running this constructor;
        // PayThread posts its result to it.
        handler = new PayResultHandler(this);
    }

    @Override
    public final void onError() {

    }

    @Override
    public final void onLoginRequired(Context context) {
        // Clearing submitting after a login demand lets the order be sent again.
        orderActivity.submitDialog.hide();
        orderActivity.submitting = false;
    }

    @Override
    public final void onResult(Context context, String data) {
        orderActivity.submitDialog.hide();

        //非JSON的错误返回不解析
        JSONObject submitSuccess = "error".equals(data) || "1".equals(data) ? null : JSONObject.parseObject(data);
        JSONArray shopIdArray = submitSuccess == null ? null : JSONArray.parseArray(submitSuccess.getString("shopList"));
        // A JSON reply with an error key shows that key's text instead of the generic message.
        if (submitSuccess != null && submitSuccess.containsKey("error")) {
            orderActivity.submitting = false;
            Toast.makeText(context, submitSuccess.getString("error"), Toast.LENGTH_SHORT).show();
        } else if (CommonUtil.isBlank(data) || "error".equals(data) || "1".equals(data) || shopIdArray == null || shopIdArray.size() == 0) {
            orderActivity.submitting = false;
            Toast.makeText(context, orderActivity.getResources().getText(R.string.submit_order_error), Toast.LENGTH_SHORT).show();
        } else if (shopIdArray.size() > 0) {
            //清除购物车中的相应商品
            ShopcartUtil shopcartUtil = ShopcartUtil.getInstance(orderActivity);
            // Success leaves submitting set; each shop id in the list clears that shop's items
            // from the stored cart.
            for (int i = 0; i < shopIdArray.size(); i++) {
                shopcartUtil.removeShopItem(shopIdArray.getString(i));
            }
            //下单成功
            if ("1".equals(orderActivity.paymentType)) {
                context.startActivity(new Intent(context, ShopcartOrderSuccessActivity.class));
            }
            //启动支付宝进行支付
            else if ("5".equals(orderActivity.paymentType)) {
                String out_trade_no = "";
                String price = "";
                // orderids and pay from the reply become the trade number and price of the signed
                // order.
                out_trade_no = submitSuccess.getString("orderids");

                price = submitSuccess.getString("pay");

                //构建订单信息
                PaymentOrderBuilder paymentOrderBuilder = PaymentOrderBuilder.getInstance();
                //签名订单
                String orderInfo = paymentOrderBuilder.buildSignedOrder(out_trade_no, price);

                PayThread payThread = new PayThread(this, orderInfo);
                //启动支付
                payThread.start();
            }

        }
    }

    Handler handler;


}
