/*
 * Handles a pull gesture on the commodity list by requesting a page for the owner's current shop
 * and type.
 */
package com.evvetec.account;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.evvetec.http.HttpRequester;

import java.util.List;

import org.apache.http.NameValuePair;

final class PullDownRefreshListener implements OnRefreshListener<ListView> {
	final ShopCommodityFragment owner;
	
	PullDownRefreshListener(ShopCommodityFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.setLastUpdate(refreshView);
		HttpRequester requester = new HttpRequester(owner.getActivity(), new ShopCommodityResultCallback(owner));
		List<NameValuePair> params = owner.buildTypeParams();
		// page stays 1 until a first-page result arrives, so 1 means the list is reloaded. A
		// higher value, such as 2 after the first load, asks for that page to be appended.
		if(owner.page == 1){
			//第一页需要刷新页面
			requester.fetchWithParams("http://203.0.113.10:6060/ShopServer/shop/shopCommodityList", params);
		}else{
			//分页加载数据
			requester.fetchWithSecondaryCallback("http://203.0.113.10:6060/ShopServer/shop/shopCommodityList", params);
		}
	}
}
