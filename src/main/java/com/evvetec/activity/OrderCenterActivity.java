/*
 * Shows the user's orders on three swipeable pages (doing, done, cancel) with a sliding cursor
 * image under the tab labels, and fetches each page's orders through UserLogin requests that carry
 * a per-tab order_status filter and page number. currentTab decides which tab's request onRefresh
 * and onLoadMore send, and each tab has its own callback class for refresh and for load-more.
 * loadMode is set to 0 before a refresh request and to 1 before a load-more request. Static
 * helpers reset that mode and the page counters on a given instance, and toOrderMaps turns order
 * beans into adapter rows. onCreate must run before setTextColor, because it binds the tab label
 * views.
 */
package com.evvetec.activity;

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
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.adapter.OrderListAdapter;
import com.evvetec.adapter.SimpleBindingAdapter;
import com.evvetec.bean.OrderCenterList;
import com.evvetec.http.UserLogin;
import com.evvetec.util.CommonUtil;
import com.evvetec.view.AutoListView;
import com.evvetec.view.LoadListener;
import com.evvetec.view.RefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderCenterActivity extends FragmentActivity implements RefreshListener,LoadListener {
	private TextView titleView;
	private ImageView backButton;
	SimpleBindingAdapter doneAdapter;
	SimpleBindingAdapter cancelAdapter;
	
	AutoListView doingList;
	AutoListView doneList;
	AutoListView cancelList;
	OrderListAdapter tabAdapter;

	ListView doingListView;
	ListView doneListView;
	ListView cancelListView;
	/**
	 * Left inset in pixels that centres the cursor inside one third of the screen width; computed
	 * once in onCreate.
	 */
	int cursorOffset = 0;
	/**
	 * Page index: 0 doing, 1 done, 2 cancel, matching the order of pageViews. onRefresh and
	 * onLoadMore do nothing for any other value.
	 */
	int currentTab = 0;
	int cursorWidth;

	ArrayList<Map<String, Object>> doneData = new ArrayList<Map<String, Object>>();
	ArrayList<Map<String, Object>> cancelData = new ArrayList<Map<String, Object>>();
	List<OrderCenterList> orders = new ArrayList<OrderCenterList>();
	
	/**
	 * Page counters start at 1. A refresh sets its tab's counter back to 1, and a load-more adds
	 * 10 before building the request.
	 */
	int doingPage = 1;
	int donePage = 1;
	int cancelPage = 1;
	/**
	 * Holds 0 after a refresh request starts and 1 after a load-more request starts; 0 by default.
	 */
	int loadMode;
	
	ViewPager pager;
	ImageView cursorView;
	private TextView doingTab;
	private TextView doneTab;
	private TextView cancelTab;
	private List<View> pageViews;

	// Turns the orders into rows for the list adapters
	static ArrayList<HashMap<String, Object>> toOrderMaps(List<OrderCenterList> orderList) {
		ArrayList<HashMap<String, Object>> result = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < orderList.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			String order_id = orderList.get(i).getOrder_id();
			String order_shop_name = orderList.get(i).getOrder_shop_name();
			String order_time = orderList.get(i).getOrder_time();
			String order_price = orderList.get(i).getOrder_price();
			String order_status = orderList.get(i).getOrder_status();
			String order_shop_id = orderList.get(i).getOrder_shop_id();
			map.put("order_time", order_time);
			// String concatenation stores the text "null" when the id is null, never a null value.
			map.put("order_id", "" + order_id);
			map.put("order_shop_name", order_shop_name);
			map.put("order_price", "\u00a5" + order_price);
			map.put("order_status", CommonUtil.orderStatusLabel(order_status));
			map.put("order_shop_icon", CommonUtil.productImageUrl(order_shop_id));
			result.add(map);
		}
		return result;
	}

	static void resetLoadMode(OrderCenterActivity activity) {
		activity.loadMode = 0;
	}

	static void resetDoingPage(OrderCenterActivity activity) {
		activity.doingPage = 1;
	}

	static void resetDonePage(OrderCenterActivity activity) {
		activity.donePage = 1;
	}

	static void resetCancelPage(OrderCenterActivity activity) {
		activity.cancelPage = 1;
	}

	/**
	 * Highlights the chosen tab label and greys the other two. Tab 0 takes its colours from
	 * resources, tabs 1 and 2 use literal colours, and any other value highlights the doing tab
	 * just as 0 does.
	 */
	final void setTextColor(int tab) {
		if (tab == 0) {
			doingTab.setTextColor(getResources().getColor(
					R.color.order_center_tab_choose));
			doneTab.setTextColor(getResources().getColor(
					R.color.order_center_tab));
			cancelTab.setTextColor(getResources().getColor(
					R.color.order_center_tab));
		} else if (tab == 1) {
			doingTab.setTextColor(Color.parseColor("#8E8E8E"));
			doneTab.setTextColor(Color.parseColor("#FF6A06"));
			cancelTab.setTextColor(Color.parseColor("#8E8E8E"));
		} else if (tab == 2) {
			doingTab.setTextColor(Color.parseColor("#8E8E8E"));
			doneTab.setTextColor(Color.parseColor("#8E8E8E"));
			cancelTab.setTextColor(Color.parseColor("#FF6A06"));
		} else {
			doingTab.setTextColor(Color.parseColor("#FF6A06"));
			doneTab.setTextColor(Color.parseColor("#8E8E8E"));
			cancelTab.setTextColor(Color.parseColor("#8E8E8E"));
		}
	}

	@Override
	public final void onRefresh() {
		// The doing tab builds its request inline, while tabs 1 and 2 delegate to loadDoneOrder
		// and loadCancelOrder, which reset their own page counters. Every refresh therefore asks
		// for pageNum=1.
		if (currentTab == 0) {
			loadMode = 0;
			doingPage = 1;
			new UserLogin(this, new OrderDoingRefreshCallback(this))
					.login("http://203.0.113.10:6060/ShopServer/order/orderList?order_status=c&pageNum="
							+ doingPage);
		} else if (currentTab == 1) {
			loadMode = 0;
			loadDoneOrder();
		} else if (currentTab == 2) {
			loadMode = 0;
			loadCancelOrder();
		}
	}

	/**
	 * Resets donePage before the URL is built, so the request always starts from page 1.
	 */
	final void loadDoneOrder() {
		donePage = 1;
		new UserLogin(this, new OrderDoneRefreshCallback(this))
				.login("http://203.0.113.10:6060/ShopServer/order/orderList?order_status=2&pageNum="
						+ donePage);
	}

	final void loadCancelOrder() {
		cancelPage = 1;
		new UserLogin(this, new OrderCancelRefreshCallback(this))
				.login("http://203.0.113.10:6060/ShopServer/order/orderList?order_status=9&pageNum="
						+ cancelPage);
	}

	@Override
	public final void onLoadMore() {
		// Each call raises the counter before requesting. Starting from 1, two load-mores on the
		// doing tab ask for pageNum=11 and then pageNum=21, until a refresh resets it.
		if (currentTab == 0) {
			loadMode = 1;
			doingPage = doingPage + 10;
			new UserLogin(this, new OrderDoingLoadMoreCallback(this))
					.login("http://203.0.113.10:6060/ShopServer/order/orderList?order_status=c&pageNum="
							+ doingPage);
		} else if (currentTab == 1) {
			loadMode = 1;
			donePage = donePage + 10;
			new UserLogin(this, new OrderDoneLoadMoreCallback(this))
					.login("http://203.0.113.10:6060/ShopServer/order/orderList?order_status=2&pageNum="
							+ donePage);
		} else if (currentTab == 2) {
			loadMode = 1;
			cancelPage = cancelPage + 10;
			new UserLogin(this, new OrderCancelLoadMoreCallback(this))
					.login("http://203.0.113.10:6060/ShopServer/order/orderList?order_status=9&pageNum="
							+ cancelPage);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView; asking
		// afterwards throws.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.order_center_page);
		// Applies the shared title bar layout that holds the title text and the back button looked
		// up below.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.common_normal_title);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getResources()
				.getString(R.string.orders_center));
		
		backButton = (ImageView) findViewById(R.id.backBtn);
		backButton.setOnClickListener(new OrderCenterFinishListener(this));
		
		doingTab = (TextView) this.findViewById(R.id.orders_doing_tab_id);
		doneTab = (TextView) this.findViewById(R.id.orders_done_tab_id);
		cancelTab = (TextView) this.findViewById(R.id.orders_cancle_tab_id);
		
		// The index given to each listener matches that tab's page position in pageViews.
		doingTab.setOnClickListener(new OrderTabClickListener(this, 0));
		doneTab.setOnClickListener(new OrderTabClickListener(this, 1));
		cancelTab.setOnClickListener(new OrderTabClickListener(this, 2));
			
		cursorView = (ImageView) this.findViewById(R.id.cursor);
		// Measures the cursor as the pixel width of the decoded drawable.
		cursorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.orange1px108).getWidth();
		
		DisplayMetrics dm = new DisplayMetrics();
		// 2. DisplayMetrics获取屏幕信息
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 3. 计算位移偏移量
		cursorOffset = ((dm.widthPixels / 3) - cursorWidth) / 2;

		// 4. 图片位置初始化
		Matrix matrix = new Matrix();
		// Shifts the cursor under the first tab. An image matrix only takes effect when the view's
		// scale type is MATRIX.
		matrix.postTranslate(cursorOffset, 0);
		cursorView.setImageMatrix(matrix);
		
		pager = (ViewPager) this.findViewById(R.id.vPager);
		// Keeps one page on each side of the current page alive, so from the middle page all three
		// stay created.
		pager.setOffscreenPageLimit(1);
		LayoutInflater inflater = this.getLayoutInflater();

		pageViews = new ArrayList<View>();
		// Pages are inflated without a parent. This add order fixes the indexes 0, 1 and 2 that
		// the tab listeners and currentTab rely on.
		pageViews.add(inflater.inflate(R.layout.order_doing_fragment, null));
		pageViews.add(inflater.inflate(R.layout.order_done_fragment, null));
		pageViews.add(inflater.inflate(R.layout.order_cancel_fragment, null));
		pager.setAdapter(new OrderPagerAdapter(this, pageViews));
		pager.setCurrentItem(0);
		// Swipes are handled by OrderTabPageListener, which receives this activity.
		pager.setOnPageChangeListener(new OrderTabPageListener(this));		
		
		}

}
