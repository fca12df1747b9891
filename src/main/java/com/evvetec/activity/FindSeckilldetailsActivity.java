/*
 * Shows the detail of one Seckill sale. onCreate requests the sale named by the "seckill_aid"
 * extra, together with the user's map point from LocationProvider, and SeckillDetailCallback gets
 * the reply. goOrderCommit then picks the first entry of buyTimeList and fetches the server time,
 * with SeckillServerTimeCallback given that reply.
 */
package com.evvetec.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.adapter.SeckillAdapter;
import com.evvetec.bean.BuyintimeList;
import com.evvetec.http.HttpRequester;
import com.evvetec.http.UserLogin;
import com.evvetec.util.LocationProvider;

import java.util.List;

/**
 * 抢购详情
 */
public class FindSeckilldetailsActivity extends Activity {
	/**
	 * Not assigned in this class. goOrderCommit needs it non-null and non-empty.
	 */
	List<BuyintimeList> buyTimeList;
	SeckillAdapter seckillAdapter;
	ListView detailsList;
	long serverTime;
	BuyintimeList selectedBuyTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.seckill_details);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.common_normal_title);
		((TextView) findViewById(R.id.title)).setText(getResources().getString(R.string.seckill_details));
		findViewById(R.id.backBtn).setOnClickListener(new SeckillFinishClickListener(this));
		detailsList = (ListView) findViewById(R.id.seckill_details_list);

		String aid = getIntent().getExtras().getString("seckill_aid");
		String userMappoint = LocationProvider.getInstance(this).getLocation().getUserMappoint();
		new UserLogin(this, new SeckillDetailCallback(this))
				.login("http://203.0.113.10:6060/EvveTecServer/seckill/seckillDetail?seckill_aid=" + aid + "&usermappoint=" + userMappoint);
	}

	// 去下单: the server's time decides whether the sale is on
	public void goOrderCommit(View view) {
		// Only the first entry is ever chosen. An empty list throws IndexOutOfBoundsException
		// here.
		selectedBuyTime = buyTimeList.get(0);
		new HttpRequester(this, new SeckillServerTimeCallback(this))
				.fetchWithParams("http://203.0.113.10:6060/EvveTecServer/seckill/serverTime", null);
	}
}
