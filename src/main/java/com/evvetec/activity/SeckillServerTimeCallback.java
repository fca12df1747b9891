/*
 * Checks the selected seckill item against the server clock before opening the order screen. The
 * server time is parsed and stored, then distance, chosen quantity, stock and time window are
 * tested in that order. The first test that fails shows its toast instead.
 */
package com.evvetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.evvetec.callback.HttpRequestListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class SeckillServerTimeCallback implements HttpRequestListener {
	final FindSeckilldetailsActivity activity;

	SeckillServerTimeCallback(FindSeckilldetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError() {
	}

	@Override
	public final void onResult(String result) {
		// All three times use this pattern and the default time zone, so they compare correctly
		// only if the strings share a zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date serverDate;    // 获取当前服务器时间
		Date startDate;    // 开始时间
		Date endDate;    // 结束时间
		try {
			serverDate = formatter.parse(result);

			activity.serverTime = serverDate.getTime();

			Log.i("servertime_now--------------------------------->", result);

			startDate = formatter.parse(activity.selectedBuyTime.getSeckill_start_time());

			endDate = formatter.parse(activity.selectedBuyTime.getSeckill_end_time());

			String seckill_selectnum = activity.selectedBuyTime.getSeckill_selectNum();

			// A null or empty quantity becomes "0", which the quantity test rejects.
			if (seckill_selectnum == null || "".equals(seckill_selectnum))
				seckill_selectnum = "0";

			int seckill_remainnum = activity.selectedBuyTime.getSeckill_remainnum();

			String seckill_distance = activity.selectedBuyTime.getSeckill_distance();

			Log.i("seckill_selectnum--------------------------------->", seckill_selectnum);

			// Example: distance "12.5", quantity "2" and remainnum 1 pass range and quantity but
			// get the stock toast; seckill_distance must be numeric text.
			if (Float.parseFloat(seckill_distance) <= 15.0F)
				if (seckill_selectnum != "0" && !"0".equals(seckill_selectnum)) {
					if ((seckill_remainnum >= Integer.parseInt(seckill_selectnum)) && (seckill_remainnum > 0)) {
						// Both bounds are strict, so a server time equal to the start or end
						// counts as outside the window.
						if (activity.serverTime > startDate.getTime() && activity.serverTime < endDate.getTime()) {
							Intent intent = new Intent(activity, SeckillOrderActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("buyintime", activity.selectedBuyTime);
							intent.putExtra("detail", activity.selectedBuyTime);
							activity.startActivity(intent);
						} else {
							Toast.makeText(activity, "不在抢购时间内", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(activity, "剩余数量不足", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(activity, "请选择抢购数量", Toast.LENGTH_SHORT).show();
					// With no quantity chosen, the item's chosen total is also reset to "0".
					activity.selectedBuyTime.setSeckill_choose_total("0");
				}
			else {
				Toast.makeText(activity, "超出配送范围", Toast.LENGTH_SHORT).show();
			}

		} catch (ParseException e1) {
			// A failed time parse shows no toast; if a start or end time failed, serverTime is
			// already updated.
			e1.printStackTrace();
		}
	}

	@Override
	public final void onSecondaryResult(String res) {
	}
}
