/*
 * Works like PullDownRefreshListener, except that the request filters by the keyword captured when
 * searchCommodities installed this listener, so later pulls keep paging the same search.
 */
package com.evvetec.account;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.evvetec.http.HttpRequester;

import java.util.List;

import org.apache.http.NameValuePair;

final class PullDownRefreshWithKeyword implements OnRefreshListener<ListView> {
	final ShopCommodityFragment owner;
	String keyword;
	
	public PullDownRefreshWithKeyword(ShopCommodityFragment owner, String keyword) {
		this.owner = owner;
		this.keyword = keyword;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.setLastUpdate(refreshView);
		HttpRequester requester = new HttpRequester(owner.getActivity(), new ShopCommodityResultCallback(owner));
		List<NameValuePair> params = owner.buildSearchParams(keyword);
		// A fresh requester and result callback are built for each pull. page chooses between
		// reloading (1) and appending the next page (2 or more).
		if(owner.page == 1){
			//第一页需要刷新页面
			requester.fetchWithParams("http://203.0.113.10:6060/ShopServer/shop/shopCommodityList", params);
		}else{
			//分页加载数据
			requester.fetchWithSecondaryCallback("http://203.0.113.10:6060/ShopServer/shop/shopCommodityList", params);
		}
	}
}
