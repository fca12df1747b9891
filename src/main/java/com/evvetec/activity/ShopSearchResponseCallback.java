/*
 * Applies shop search responses to the search activity's pull-to-refresh list. A new result set
 * hides the loading overlay if it is up, shows or hides the no-data view by the reported total,
 * replaces the adapter and turns both pull directions back on. A later page is merged into that
 * adapter at the position pulledDown chooses. Once the rows reach the total, a no-more footer is
 * added and pulling stops. Both paths increment page, which the pull listener checks.
 */
package com.evvetec.activity;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.edmandroid.activity.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evvetec.adapter.ShopAdapter;
import com.evvetec.bean.ShopInfo;
import com.evvetec.callback.HttpRequestListener;

import java.util.List;

final class ShopSearchResponseCallback implements HttpRequestListener {
	
	ShopSearchActivity activity;
	
	ShopSearchResponseCallback(ShopSearchActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onResult(String response) {
		//如果页面加载信息处于展示中
		if(activity.loadAreaLayout.isShown()) {
			//页面信息加载覆盖层隐藏
			Animation loadClose = AnimationUtils.loadAnimation(activity, R.anim.slide_top_out);
			activity.loadAreaLayout.startAnimation(loadClose);
			activity.loadAreaLayout.setVisibility(View.GONE);
		}
		
		//解析结果
		JSONObject jsonObject = JSONObject.parseObject(response);
		// total counts all matches on the server, not the rows in this response.
		int num = jsonObject.getIntValue("total");
		Log.i("num", num + "");
		
		//如果无商家数据
		if(num == 0) {
			activity.noDataView.setVisibility(View.VISIBLE);
		}
		else {
			activity.noDataView.setVisibility(View.GONE);
		}
		
		String searchVal = jsonObject.getString("results");
		List<ShopInfo> shopInfos = JSONArray.parseArray(searchVal, ShopInfo.class);
		
		// The old adapter and its earlier rows are discarded. onSecondaryResult needs this adapter
		// to exist before it can merge into it.
		activity.shopListAdapter = new ShopAdapter(activity, shopInfos);
		activity.refreshListView.setAdapter(activity.shopListAdapter);
		
		//update page
		activity.page ++;
		// A new result set may page again: pulling back on, the last set's footer off.
		activity.refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		// The footer removed here is the one that the last exhausted result set stored in
		// footerView.
		activity.refreshListView.getRefreshableView().removeFooterView(activity.footerView);
		activity.refreshListView.onRefreshComplete();
	}

	@Override
	public void onError() {
		// Ending the refresh on error stops the pull indicator and leaves the list content and
		// page unchanged.
		activity.refreshListView.onRefreshComplete();
	}

	@Override
	public void onSecondaryResult(String response) {
		JSONObject jsonObject = JSONObject.parseObject(response);
		int totalCount = jsonObject.getIntValue("total");
		String rtnJson = jsonObject.getString("results");
		List<ShopInfo> shopInfos = JSONArray.parseArray(rtnJson, ShopInfo.class);
		// pulledDown is set by the pull listener. When true, the page goes above existing rows; when
		// false, it is appended below.
		if(activity.pulledDown) {
			activity.shopListAdapter.prependShops(shopInfos);
			if(totalCount == activity.shopListAdapter.getCount()) {
				activity.refreshListView.setPullToRefreshEnabled(false);
			}
			activity.shopListAdapter.notifyDataSetChanged();
			activity.refreshListView.onRefreshComplete();
			// Example: total 30 with 24 rows after prepending leaves rows to fetch, so the list
			// scrolls by 65 pixels.
			if(totalCount != activity.shopListAdapter.getCount()) {
				//提示用户滑动上拉
				activity.refreshListView.getRefreshableView().setScrollY(65);
			}
		}
		else {
			activity.shopListAdapter.addShops(shopInfos);
			activity.shopListAdapter.notifyDataSetChanged();
			activity.refreshListView.onRefreshComplete();
		}
		
		activity.page ++;
		// Example: total 30 with 24 rows, plus 6 appended, gives 30, so the footer, the toast and
		// the pull lock follow.
		if(totalCount == activity.shopListAdapter.getCount()){
			// footerView keeps this view so the next new result set can take it off again.
			View nofooterview = activity.footerView = activity.getLayoutInflater().inflate(R.layout.list_footer_nomore, null);
			((TextView)nofooterview.findViewById(R.id.nomoreText)).setText("没有更多的商家了");
			// The false flag marks the footer row as not selectable.
			activity.refreshListView.getRefreshableView().addFooterView(nofooterview, null, false);
			Toast.makeText(activity, "没有更多的商家了", Toast.LENGTH_SHORT).show();    
			activity.refreshListView.setPullToRefreshEnabled(false);
		}
	}

}
