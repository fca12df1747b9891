/*
 * Shows the user's coupons in three ViewPager pages, unused, used and overdue, requested from the
 * coupon list with state 0, 1 and 3. currentTab decides which page onRefresh and onLoadMore fetch.
 * Each page has its own page counter and its own UserLogin callback for each request kind, and
 * loadMoreFlag records which kind ran last. buildCouponItems turns Coupon objects into key-value
 * rows, and onRemoved redraws couponAdapter's list when an item is removed.
 */
package com.evvetec.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.adapter.CouponAdapter;
import com.evvetec.adapter.OnItemRemovedListener;
import com.evvetec.bean.Coupon;
import com.evvetec.http.UserLogin;
import com.evvetec.view.AutoListView;
import com.evvetec.view.LoadListener;
import com.evvetec.view.RefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponActivity extends FragmentActivity implements OnItemRemovedListener, RefreshListener, LoadListener {

	private TextView titleView;
	private ImageView backButton;
	ViewPager viewPager;
	private List<View> pages;
	ImageView cursorView;
	private TextView unusedTab;
	private TextView usedTab;
	private TextView overdueTab;
	ListView unusedListView;
	ListView usedListView;
	ListView overdueListView;
	SimpleAdapter usedAdapter;
	SimpleAdapter overdueAdapter;
	CouponAdapter couponAdapter;
	AutoListView unusedAutoList;
	AutoListView usedAutoList;
	AutoListView overdueAutoList;
	/**
	 * Set to 0 by a refresh through onRefresh and to 1 by onLoadMore.
	 */
	int loadMoreFlag;
	int cursorWidth;
	int cursorOffset = 0;
	int currentTab = 0;
	ArrayList<Map<String, Object>> usedItems = new ArrayList<Map<String, Object>>();
	ArrayList<Map<String, Object>> overdueItems = new ArrayList<Map<String, Object>>();
	List<Coupon> coupons = new ArrayList<Coupon>();
	/**
	 * One counter per tab; a refresh resets it to 1, and a load-more adds 10.
	 */
	int unusedPage = 1;
	int usedPage = 1;
	int overduePage = 1;
	
	// Turns the coupons into the rows shown by the list adapters
	static ArrayList<Map<String, Object>> buildCouponItems(List<Coupon> couponList) {
		// One map is added per coupon in list order, so an empty list gives an empty result. The
		// coupon number is stored as is, while the other fields are appended to fixed escaped
		// prefixes, so a null field shows as the text null. Every row gets the same constant under
		// coupon_present_listview.
		ArrayList<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < couponList.size(); i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			String couponNo = couponList.get(i).getCoupon_no();
			String amount = couponList.get(i).getAmount();
			String endtime = couponList.get(i).getEndtime();
			String orderid = couponList.get(i).getOrderid();
			String usetime = couponList.get(i).getUsetime();
			item.put("coupon_no_listview", couponNo);
			item.put("coupon_amount_listview", "\u00a5" + amount);
			item.put("coupon_endtime_listview", "\u5230\u671f\u65f6\u95f4: " + endtime);
			item.put("coupon_usetime_listview", "\u4f7f\u7528\u65f6\u95f4: " + usetime);
			item.put("coupon_orderid_listview", "\u4f7f\u7528\u8ba2\u5355: " + orderid);
			item.put("coupon_present_listview", "\u8f6c\u8d60");
			items.add(item);
		}
		return items;
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.coupon_page);
        
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.common_normal_title);
        // find views
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getResources().getString(R.string.my_coupons));
        backButton = (ImageView) findViewById(R.id.backBtn);
        backButton.setOnClickListener(new CouponFinishListener(this));
        unusedTab = (TextView) findViewById(R.id.unusedcoupons_tab_id);
        usedTab = (TextView) findViewById(R.id.usedcoupons_tab_id);
        overdueTab = (TextView) findViewById(R.id.overduecoupons_tab_id);
        // Tab indexes 0, 1 and 2 match the order in which the pages are added below.
        unusedTab.setOnClickListener(new CouponTabClickListener(this, 0));
        usedTab.setOnClickListener(new CouponTabClickListener(this, 1));
        overdueTab.setOnClickListener(new CouponTabClickListener(this, 2));
        cursorView = (ImageView) findViewById(R.id.cursor_coupon);
        Bitmap bmpCursor = BitmapFactory.decodeResource(getResources(), R.drawable.orange1px108);
        cursorWidth = bmpCursor.getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Centres the cursor in the first of three tab slots. On a 1080 px screen with a 100 px
        // bitmap, (360 - 100) / 2 = 130 px from the left.
        cursorOffset = (dm.widthPixels/3 - cursorWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);
        cursorView.setImageMatrix(matrix);
        viewPager = (ViewPager) findViewById(R.id.vPager_coupon);
        LayoutInflater mInflater = getLayoutInflater();
        pages = new ArrayList<View>();
        pages.add(mInflater.inflate(R.layout.unused_coupons_fragment, null));
        pages.add(mInflater.inflate(R.layout.used_coupons_fragment, null));
        pages.add(mInflater.inflate(R.layout.overdue_coupons_fragment, null));
        viewPager.setAdapter(new CouponPagerAdapter(this, pages));
        // Starts on the unused page, matching the initial currentTab of 0.
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new CouponPageChangeListener(this));
    }
    
    /**
     * Id 0 takes both colours from resources. Ids 1 and 2 highlight the used or overdue tab with
     * parsed colours. Any other id highlights the unused tab with parsed colours.
     */
    final void setTextColor(int id) {
    	 if (id == 0) {
         	unusedTab.setTextColor(getResources().getColor(R.color.order_center_tab_choose));
         	usedTab.setTextColor(getResources().getColor(R.color.order_center_tab));
         	overdueTab.setTextColor(getResources().getColor(R.color.order_center_tab));
         } else if (id == 1){
         	unusedTab.setTextColor(Color.parseColor("#8E8E8E"));
         	usedTab.setTextColor(Color.parseColor("#FF6A06"));
         	overdueTab.setTextColor(Color.parseColor("#8E8E8E"));
         } 
         else if (id == 2){
          	unusedTab.setTextColor(Color.parseColor("#8E8E8E"));
          	usedTab.setTextColor(Color.parseColor("#8E8E8E"));
          	overdueTab.setTextColor(Color.parseColor("#FF6A06"));
          }else {
         	unusedTab.setTextColor(Color.parseColor("#FF6A06"));
         	usedTab.setTextColor(Color.parseColor("#8E8E8E"));
         	overdueTab.setTextColor(Color.parseColor("#8E8E8E"));
         }
    }

	@Override
	public final void onRemoved() {
		// Only redraws couponAdapter; no request is sent.
		couponAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onRefresh() {
		// Tab 0 builds its refresh request inline, while tabs 1 and 2 use fetchUsedItems and
		// fetchOverdueItems. Each branch resets loadMoreFlag to 0 and its page to 1, and other tab
		// values do nothing.
		if (currentTab == 0) {
			loadMoreFlag = 0;
			unusedPage = 1;
			UserLogin userLogin = new UserLogin(CouponActivity.this, new UnusedCouponsRefreshCallback(CouponActivity.this));
			userLogin.login("http://203.0.113.7:6060/EvveTecServer/coupon/couponList?state=0&pageNum=" + unusedPage);
		} else if (currentTab == 1) {
			loadMoreFlag = 0;
			fetchUsedItems();
		} else if (currentTab == 2) {
			loadMoreFlag = 0;
			fetchOverdueItems();
		}
	}

	/**
	 * Being package-visible, it can also be called by same-package classes to reload the used
	 * page. Unlike onRefresh, it leaves loadMoreFlag unchanged.
	 */
	final void fetchUsedItems() {
		usedPage = 1;
		UserLogin userLogin = new UserLogin(CouponActivity.this, new UsedCouponsRefreshCallback(CouponActivity.this));
		userLogin.login("http://203.0.113.7:6060/EvveTecServer/coupon/couponList?state=1&pageNum=" + usedPage);
	}

	/**
	 * Works like fetchUsedItems, but for state 3, and it also leaves loadMoreFlag as it is.
	 */
	final void fetchOverdueItems() {
		overduePage = 1;
		UserLogin userLogin = new UserLogin(CouponActivity.this, new OverdueCouponsRefreshCallback(CouponActivity.this));
		userLogin.login("http://203.0.113.7:6060/EvveTecServer/coupon/couponList?state=3&pageNum=" + overduePage);
	}

	@Override
	public final void onLoadMore() {
		if (currentTab == 0) {
			loadMoreFlag = 1;
			// Each load-more adds 10 to that tab's counter before the request is sent. After a
			// refresh at 1, the first load-more asks for pageNum=11 and the next for pageNum=21.
			unusedPage = unusedPage + 10;
			UserLogin userLogin = new UserLogin(CouponActivity.this, new UnusedCouponsLoadMoreCallback(CouponActivity.this));
			userLogin.login("http://203.0.113.7:6060/EvveTecServer/coupon/couponList?state=0&pageNum=" + unusedPage);
		} else if (currentTab == 1) {
			loadMoreFlag = 1;
			usedPage = usedPage + 10;
			UserLogin userLogin = new UserLogin(CouponActivity.this, new UsedCouponsLoadMoreCallback(CouponActivity.this));
			userLogin.login("http://203.0.113.7:6060/EvveTecServer/coupon/couponList?state=1&pageNum=" + usedPage);
		} else if (currentTab == 2) {
			loadMoreFlag = 1;
			overduePage = overduePage + 10;
			UserLogin userLogin = new UserLogin(CouponActivity.this, new OverdueCouponsLoadMoreCallback(CouponActivity.this));
			userLogin.login("http://203.0.113.7:6060/EvveTecServer/coupon/couponList?state=3&pageNum=" + overduePage);
		}
		
	}
}
