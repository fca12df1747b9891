/*
 * Applies shop search responses to the shop list activity's pull-to-refresh list. onResult treats
 * a response as a new result set: it hides the loading overlay, shows or hides the no-data view,
 * replaces the adapter and turns paging back on. onSecondaryResult merges one more page into the
 * existing adapter, above or below the current rows by pulledDown, and stops paging once the row
 * count reaches the reported total. Both increment the page counter that the pull listener reads.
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

final class ShopListResponseCallback implements HttpRequestListener {
	
	ShopListActivity activity;
	
	ShopListResponseCallback(ShopListActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onResult(String response) {
		//如果页面加载信息处于展示中
		if(activity.loadAreaLayout.isShown()) {
			activity.setLastUpdate(activity.refreshListView);
			//页面信息加载覆盖层隐藏
			Animation loadClose = AnimationUtils.loadAnimation(activity, R.anim.slide_top_out);
			activity.loadAreaLayout.startAnimation(loadClose);
			activity.loadAreaLayout.setVisibility(View.GONE);
		}
		
		//解析结果
		JSONObject jsonObject = JSONObject.parseObject(response);
		// total is the server's full match count, not the size of this page. A total of 0 shows
		// the no-data view.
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
		
		// The new adapter drops all rows from earlier pages. onSecondaryResult then adds to this
		// adapter, so it needs this one to exist first.
		activity.shopListAdapter = new ShopAdapter(activity, shopInfos);
		activity.refreshListView.setAdapter(activity.shopListAdapter);
		
		//update page
		activity.page ++;
		// A new result set may page again: pulling back on, the last set's footer off.
		activity.refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		activity.refreshListView.getRefreshableView().removeFooterView(activity.footerView);
		// onRefreshComplete ends the pull indicator. onError calls it too, so a failed request
		// leaves the list and page as they were.
		activity.refreshListView.onRefreshComplete();
	}

	@Override
	public void onError() {
		activity.refreshListView.onRefreshComplete();
	}

	@Override
	public void onSecondaryResult(String response) {
		JSONObject jsonObject = JSONObject.parseObject(response);
		int totalCount = jsonObject.getIntValue("total");
		String rtnJson = jsonObject.getString("results");
		List<ShopInfo> shopInfos = JSONArray.parseArray(rtnJson, ShopInfo.class);
		// pulledDown comes from the pull listener. When true, the page goes above the existing rows;
		// when false, it is appended below.
		if(activity.pulledDown) {
			activity.shopListAdapter.prependShops(shopInfos);
			if(totalCount == activity.shopListAdapter.getCount()) {
				activity.refreshListView.setPullToRefreshEnabled(false);
			}
			activity.shopListAdapter.notifyDataSetChanged();
			activity.refreshListView.onRefreshComplete();
			// The 65-pixel scroll happens only while rows remain, for example 20 of 25.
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
		
		// Each merged page moves the counter on, so the next pull still uses the secondary
		// request.
		activity.page ++;
		// Example: total 25 with 20 rows, plus 5 appended, gives 25. The no-more footer is added,
		// a toast is shown and pulling stops.
		if(totalCount == activity.shopListAdapter.getCount()){
			// The footer is kept in footerView so the next onResult can remove it when a new
			// result set starts.
			View nofooterview = activity.footerView = activity.getLayoutInflater().inflate(R.layout.list_footer_nomore, null);
			((TextView)nofooterview.findViewById(R.id.nomoreText)).setText(activity.getResources().getString(R.string.nomore_shop));
			// The false flag makes the footer row unselectable.
			activity.refreshListView.getRefreshableView().addFooterView(nofooterview, null, false);
			Toast.makeText(activity, activity.getResources().getString(R.string.nomore_shop), Toast.LENGTH_SHORT).show();    
			activity.refreshListView.setPullToRefreshEnabled(false);
		}
	}

}
