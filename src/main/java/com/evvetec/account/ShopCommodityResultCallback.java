/*
 * Receives commodity-list responses for ShopCommodityFragment. A first-page result replaces the
 * adapter and switches the list to pull-up paging, a later page is appended, and an empty later
 * page ends paging with a no-more footer. onError leaves page unchanged, so the next pull retries
 * the same page.
 */
package com.evvetec.account;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.edmandroid.activity.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evvetec.adapter.CommodityAdapter;
import com.evvetec.bean.CommodityType;
import com.evvetec.callback.HttpRequestListener;

import java.util.List;

final class ShopCommodityResultCallback implements HttpRequestListener {

	final ShopCommodityFragment owner;
	ShopCommodityResultCallback(ShopCommodityFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onError() {
		// This only stops the refresh indicator; page and the list stay as they were.
		owner.listView.onRefreshComplete();
	}

	@Override
	public void onResult(String result) {
		//只有在这里取的商品才算加载出第一页
		owner.page ++;
		
		// page has already been bumped, even for an empty first page, so the next pull asks for
		// page 2. If the loading overlay from reloadWithType is showing, it is animated out and
		// hidden.
		if(owner.loadArea.isShown()){
		//加载完毕后将加载区域移出屏幕外,加载页面消失
			owner.setLastUpdate(owner.listView);
			
			Animation loadAnim = AnimationUtils.loadAnimation(owner.getActivity(), R.anim.slide_top_out);
			owner.loadArea.startAnimation(loadAnim);
			owner.loadArea.setVisibility(View.GONE);
		}
		List<CommodityType> commodityTypes = JSONArray.parseArray(result, CommodityType.class);
		if(commodityTypes == null || commodityTypes.size() ==0){
			owner.noDataView.setVisibility(View.VISIBLE);
		}else{
			owner.noDataView.setVisibility(View.GONE);
		}
		System.out.println(owner.getActivity()+"activity");
		owner.adapter = new CommodityAdapter(owner.getActivity(),commodityTypes,owner.shopId);
		owner.listView.setAdapter(owner.adapter);
		owner.listView.setPullToRefreshEnabled(true);
		// From now on the gesture is a pull from the list's end, which loads further pages.
		owner.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// Drops a no-more footer left by an earlier exhausted paging run, so a reload starts
		// clean.
		owner.listView.getRefreshableView().removeFooterView(owner.footerView);

		owner.listView.onRefreshComplete();
		
	}

	/**
	 * 上拉加载更多
	 */
	@Override
	public void onSecondaryResult(String result) {
		List<CommodityType> commodityTypes = JSONArray.parseArray(result, CommodityType.class);
		// Example: page 2 returns 10 items, they are appended and page becomes 3. An empty reply
		// instead shows the footer and disables pulling until the next first-page result turns it
		// back on.
		if(commodityTypes != null && commodityTypes.size() > 0){
			owner.adapter.addCommodityTypes(commodityTypes);
			owner.adapter.notifyDataSetChanged();
			owner.listView.onRefreshComplete();
			//有数据,加载完毕后页数自增
			owner.page ++;
		}
		//没有数据时应停止分页并告知用户后台没有更多数据
		if(commodityTypes == null || commodityTypes.size() == 0){
			Toast.makeText(owner.getActivity(), "没有更多的商品了", Toast.LENGTH_SHORT).show();
			((TextView)owner.footerView.findViewById(R.id.nomoreText)).setText("没有更多的商品了");
			owner.listView.getRefreshableView().addFooterView(owner.footerView);
			owner.listView.onRefreshComplete();
			owner.listView.setPullToRefreshEnabled(false);
		}
		
	}

}
