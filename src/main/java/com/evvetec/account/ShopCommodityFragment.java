/*
 * Shows one shop's commodities in a pull-to-refresh list, loaded by category or by a search
 * keyword taken from the fragment arguments. Requests are built from the shared page, shopId and
 * shopType fields. ShopCommodityResultCallback fills the list and advances page, and the installed
 * refresh listener decides whether a pull reloads or appends. reloadWithType and searchCommodities
 * both restart at page 1: the first after an animation, the second at once and with a listener
 * swap so that paging keeps the keyword.
 */
package com.evvetec.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.edmandroid.activity.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evvetec.adapter.CommodityAdapter;
import com.evvetec.http.HttpRequester;
import com.evvetec.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class ShopCommodityFragment extends Fragment{

	private final String url = "http://203.0.113.10:6060/ShopServer/shop/shopCommodityList";
	PullToRefreshListView listView;
	LinearLayout loadArea;
	View noDataView;
	View footerView;
	CommodityAdapter adapter;
	String shopId,shopType;
	/**
	 * 1-based page for the next request. It is reset to 1 to reload and is advanced by the result
	 * callback after a load.
	 */
	int page = 1;
	private View rootView;
	/**
	 * 用于请求当前商家商品,切换分类时复用
	 */
	HttpRequester fetcher;
	
	/**
	 * Example: page 3, shopId "8" and keyword "tea" give page=3, shopid=8, commodityName=tea.
	 * Unlike buildTypeParams, no shopType is sent.
	 */
	final List<NameValuePair> buildSearchParams(String keyword){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("page",String.valueOf(page)));
		params.add(new BasicNameValuePair("shopid", shopId));
		params.add(new BasicNameValuePair("commodityName", keyword));
		return params;
	}
	
	final List<NameValuePair> buildTypeParams(){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("page",String.valueOf(page)));
		params.add(new BasicNameValuePair("shopid", shopId));
		// With a blank type the shopType pair is left out, so no type filter is sent.
		if(!CommonUtil.isBlank(shopType)){
			params.add(new BasicNameValuePair("shopType", shopType));
		}
		return params;
	}
	

	final void setLastUpdate(PullToRefreshBase<ListView> refreshView) {
		String sysTime = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新:" + sysTime);
	}
	
	/**
	 * 刷新ListView
	 */
	public void refreshAdapter(){
		// The guard is needed because adapter is assigned only once a first-page result arrives.
		if(adapter != null){
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 根据关键词搜索商品
	 */
	public void searchCommodities(String keyword){
		//恢复分页页数
		this.page = 1;
		//调整刷新回调和加载回调
		listView.setOnRefreshListener(new PullDownRefreshWithKeyword(this,keyword));
		// A new requester is used here instead of fetcher. Because of the listener swap above,
		// later pulls keep searching for this keyword.
		HttpRequester requester = new HttpRequester(getActivity(), new ShopCommodityResultCallback(this));
		requester.fetchWithParams(url, buildSearchParams(keyword));
	}
	
	/**
	 * 根据商品类型加载商品
	 */
	public void reloadWithType(String type){
		Animation loadAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_top_in);
		loadAnim.setAnimationListener(new AnimationEndLoader(this,type));
		// The reload itself happens in AnimationEndLoader once this slide-in ends.
		loadArea.startAnimation(loadAnim);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across onCreateView calls, so the old parent must drop it
		// before it is returned again, because a view can have only one parent.
		if(rootView == null){
			rootView = inflater.inflate(R.layout.shop_commodity_fragment1, container,false);
		}
		//由于rootview缓存,需要检查rootview的父布局中若已有rootview,则删除父布局中的rootview
        listView = (PullToRefreshListView) rootView.findViewById(R.id.searchListView);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if(parent != null){
            parent.removeView(rootView);
        }
		
		// These views are looked up in the activity layout, not in rootView, so the hosting
		// activity must provide them.
		loadArea = (LinearLayout)getActivity().findViewById(R.id.loadArea);
		noDataView = getActivity().findViewById(R.id.nodata);
		footerView = getActivity().getLayoutInflater().inflate(R.layout.list_footer_nomore, null);
		
		listView.setOnRefreshListener(new PullDownRefreshListener(this));
		// Arguments are required: a null bundle makes the next line throw.
		Bundle bundle = getArguments();
		shopId = bundle.getString("shopid");
		shopType = bundle.getString("typeid");
		String keyword = bundle.getString("commodityName");
		System.out.println("oncreate"+getActivity());
		//未传入关键词
		if(CommonUtil.isBlank(keyword)){
			//默认取商品列表
			fetcher = new HttpRequester(getActivity(), new ShopCommodityResultCallback(this));
			fetcher.fetchWithParams(url, buildTypeParams());
		}else{
			searchCommodities(keyword);
		}
		return rootView;
	}

}
