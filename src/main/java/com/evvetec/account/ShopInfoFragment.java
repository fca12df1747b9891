/*
 * Shows a shop's details and lets the user collect the shop. The details are fetched using the
 * shop id from the arguments together with the user's map point. ShopInfoCallback,
 * CollectClickListener, CollectResultCallback and ShopRefreshListener all receive this fragment
 * and work through its package-visible fields. The collect request itself is sent from
 * onActivityResult when request code 18 comes back.
 */
package com.evvetec.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.evvetec.bean.Location;
import com.evvetec.http.HttpRequester;
import com.evvetec.http.UserLogin;
import com.evvetec.util.ImageLoader;
import com.evvetec.util.LocationProvider;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class ShopInfoFragment extends Fragment {

	final String url = "http://203.0.113.10:6060/ShopServer/shop/shopInfo";
	private View view;
	String shopId;
	HttpRequester fetcher;
	ImageLoader imageLoader;
	ImageView shopImage;
	TextView shopName,shopStatus,distance,startPrice,transportFee,openTime,noticeTitle,noticeText,activityName,startPriceOverlay;
	Button collectButton;
	View noticeLayout,activityLayout;
	PullToRefreshScrollView scrollView;

	/**
	 * LocationProvider must already hold a location; a null location makes getUserMappoint throw.
	 */
	final List<NameValuePair> buildParams(){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		LocationProvider locator = LocationProvider.getInstance(getActivity());
		Location location = locator.getLocation();
		params.add(new BasicNameValuePair("shopid",shopId));
		params.add(new BasicNameValuePair("user_mappoint",location.getUserMappoint()));
		return params;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Sends shopId to the collect endpoint through UserLogin, whose result goes to
		// CollectResultCallback.
		case 18:
			//发起收藏请求
			UserLogin userlogin = new UserLogin(getActivity(),new CollectResultCallback(this));
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("shopId",shopId));
			userlogin.loginWithParams("http://203.0.113.10:6060/ShopServer/shopcollection/collectShop",params);
			break;

		default:
			break;
		}
		// Called for every code, so the base Fragment handling still runs.
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached and is removed from any previous parent before it is
		// returned again, because a view can have only one parent.
		if(view == null){
			view = inflater.inflate(R.layout.shop_commodity_fragment2, container, false);
		}
		//由于rootview缓存,需要检查rootview的父布局中若已有rootview,则删除父布局中的rootview
        ViewGroup parent = (ViewGroup) view.getParent();
        if(parent != null){
            parent.removeView(view);
        }
        
		shopImage = (ImageView)view.findViewById(R.id.shopImage);
		shopName = (TextView)view.findViewById(R.id.shopName);
		shopStatus = (TextView)view.findViewById(R.id.shopStatus);
		distance = (TextView)view.findViewById(R.id.distance);
		startPrice = (TextView)view.findViewById(R.id.startPrice);
		// Looked up in the activity, not in view, so it is a different TextView that shares the
		// startPrice id.
		startPriceOverlay = (TextView)getActivity().findViewById(R.id.startPrice);
		transportFee = (TextView)view.findViewById(R.id.transportFee);
		openTime = (TextView)view.findViewById(R.id.openTime);
		noticeTitle = (TextView)view.findViewById(R.id.shopNoticeTitle);
		noticeText = (TextView)view.findViewById(R.id.shopNotice);
		activityLayout = view.findViewById(R.id.activityLayout);
		activityName = (TextView)view.findViewById(R.id.activity_name);
		
		collectButton = (Button)view.findViewById(R.id.collectionBtn);
		collectButton.setOnClickListener(new CollectClickListener(this));
		Bundle bundle = getArguments();
		// Arguments must be present, and shopId must be set before buildParams runs below.
		shopId = bundle.getString("shopid");
		noticeLayout = view.findViewById(R.id.noticeLayout);
		
		imageLoader = new ImageLoader(getActivity());
		fetcher = new HttpRequester(getActivity(), new ShopInfoCallback(this));
		fetcher.fetchWithParams(url, buildParams());
		scrollView = (PullToRefreshScrollView)view.findViewById(R.id.scrollView);
		scrollView.setOnRefreshListener(new ShopRefreshListener(this));
		return view;
	}

}
