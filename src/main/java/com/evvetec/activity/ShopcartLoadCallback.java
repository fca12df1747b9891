/*
 * Fills the cart screen from the server's JSON reply. The total string goes straight into
 * totalText, and the shopcarts array is parsed into Shopcart beans and drawn. Every path,
 * including onError, dismisses the loading dialog; onSecondaryResult does nothing.
 */
package com.evvetec.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evvetec.bean.Shopcart;
import com.evvetec.callback.HttpRequestListener;
import com.evvetec.util.CommonUtil;

import java.util.List;

final class ShopcartLoadCallback implements HttpRequestListener {
    final ShopcartActivity shopcartActivity;

    ShopcartLoadCallback(ShopcartActivity activity) {
        shopcartActivity = activity;
    }

    @Override
    public final void onResult(String json) {
        if (CommonUtil.isBlank(json)) {
            //没有数据
            shopcartActivity.loadingDialog.dismiss();
        } else {
            JSONObject data = JSONObject.parseObject(json);
            List<Shopcart> shopcartList = JSONArray.parseArray(data.getString("shopcarts"), Shopcart.class);
            String total = data.getString("total");
            shopcartActivity.totalText.setText(total);

            // An empty shopcarts array leaves the cart views untouched, though the total is still
            // written.
            if (shopcartList.size() > 0) {

                //根据数据初始化UI
                ShopcartActivity.showShopcarts(shopcartActivity, shopcartList);

            }

            shopcartActivity.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onError() {
        shopcartActivity.loadingDialog.dismiss();
    }

    @Override
    public final void onSecondaryResult(String data){

    }
}
