/*
 * Shows two paged lists, today and tomorrow, as pages of a ViewPager with a tab row and a sliding
 * cursor image. currentTab decides which list onRefresh and onLoadMore fetch. Each list keeps its
 * own page number, and loadMoreFlag records whether the last request was a refresh or a load-more.
 * Requests go through UserLogin, with a separate callback for each list and request kind, and each
 * request adds the user's map point from LocationProvider. Tab clicks, page changes and the hint
 * timeout are handled by helper classes built with this activity.
 */
package com.evvetec.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.adapter.BuyintimeAdapter;
import com.evvetec.adapter.TomorrowAdapter;
import com.evvetec.bean.BuyintimeList;
import com.evvetec.http.UserLogin;
import com.evvetec.util.LocationProvider;
import com.evvetec.view.AutoListView;
import com.evvetec.view.LoadListener;
import com.evvetec.view.RefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BuyintimeActivity extends FragmentActivity implements RefreshListener, LoadListener {

	private TextView titleView;
	private TextView needKnowView;
	private ImageView backButton;
	RelativeLayout pictureLayout;
	TextView todayTab;
	TextView tomorrowTab;
	ImageView cursorView;
	ViewPager viewPager;
	ListView todayList;
	ListView tomorrowList;
	BuyintimeAdapter todayAdapter;
	TomorrowAdapter tomorrowAdapter;
	AutoListView todayAutoList;
	AutoListView tomorrowAutoList;
	/**
	 * Set to 0 by onRefresh and to 1 by onLoadMore; these are the only values assigned here.
	 */
	int loadMoreFlag;
	private List<View> pages;
	int cursorWidth;
	int cursorOffset = 0;
	/**
	 * Only initialised to 0 in this class, and whichever code changes it decides which list
	 * onRefresh and onLoadMore target. Values other than 0 or 1 make both methods do nothing.
	 */
	int currentTab = 0;
	List<BuyintimeList> todayItems = new ArrayList<BuyintimeList>();
	List<BuyintimeList> tomorrowItems = new ArrayList<BuyintimeList>();
	/**
	 * Both counters start at 1; onRefresh resets the current one to 1, and onLoadMore adds 10 to
	 * it.
	 */
	int todayPage = 1;
	int tomorrowPage = 1;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.buyintime_page);
        
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.common_buyintime_title);
        // find views
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getResources().getString(R.string.buyintime));
        pictureLayout = (RelativeLayout) findViewById(R.id.sekcill_piclayout);
        // HideHintRunnable is posted to a Handler on the main thread and runs after 5000 ms.
        new Handler().postDelayed(new HideHintRunnable(this), 5000);
        backButton = (ImageView) findViewById(R.id.backBtn);
        backButton.setOnClickListener(new BuyintimeFinishClickListener(this));
        needKnowView = (TextView) findViewById(R.id.needknow);
        needKnowView.setOnClickListener(new NeedKnowClickListener(this));
        todayTab = (TextView) findViewById(R.id.todaybuyintime);
        tomorrowTab = (TextView) findViewById(R.id.tomorrowbuyintime);
        todayTab.setOnClickListener(new TabClickListener(this, 0));
        tomorrowTab.setOnClickListener(new TabClickListener(this, 1));
        cursorView = (ImageView) findViewById(R.id.buycursor);
        Bitmap bmpCursor = BitmapFactory.decodeResource(getResources(), R.drawable.orange1px162);
        // Only the bitmap's width is needed, so the bitmap is recycled right after the width is
        // read.
        cursorWidth = bmpCursor.getWidth();
        bmpCursor.recycle();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Centres the cursor in the first of two equal tab slots. On a 1080 px wide screen with a
        // 100 px bitmap, (540 - 100) / 2 = 220 px from the left. A bitmap wider than half the
        // screen gives a negative offset.
        cursorOffset = (dm.widthPixels/2 - cursorWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);
        cursorView.setImageMatrix(matrix);
        viewPager = (ViewPager) findViewById(R.id.buyPager);
        // With a limit of 1 and only two pages, both page views stay instantiated in the pager.
        viewPager.setOffscreenPageLimit(1);
        LayoutInflater mInflater = getLayoutInflater();
        pages = new ArrayList<View>();
        pages.add(mInflater.inflate(R.layout.today_buy_fragment, null));
        pages.add(mInflater.inflate(R.layout.tomorrow_buy_fragment, null));
        viewPager.setAdapter(new BuyintimePagerAdapter(this, pages));
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new BuyintimePageChangeListener(this));
    }
    
    // Tab colours come from setTextColor and the shown list from the pager; these stay empty.
    static void clearTabSelection(BuyintimeActivity activity) { }
    static void showTodayList(BuyintimeActivity activity) { }
    static void showTomorrowList(BuyintimeActivity activity) { }

    /**
     * Paints the selected tab with one fixed background colour and the other tab with a second
     * colour. Id 1 selects tomorrow, while 0 and every other id select today.
     */
    final void setTextColor(int id) {
    	if (id == 1) {
    		todayTab.setBackgroundColor(Color.parseColor("#BCEE68"));
    		tomorrowTab.setBackgroundColor(Color.parseColor("#FFD700"));
    	} else if (id == 0){
        	todayTab.setBackgroundColor(Color.parseColor("#FFD700"));
    		tomorrowTab.setBackgroundColor(Color.parseColor("#BCEE68"));
        } else {
        	todayTab.setBackgroundColor(Color.parseColor("#FFD700"));
    		tomorrowTab.setBackgroundColor(Color.parseColor("#BCEE68"));
        }
    }

	@Override
	public final void onRefresh() {
		// A refresh restarts the current list at page 1 and fetches it with that list's refresh
		// callback. The URL carries both pageNum and usermappoint.
		if (currentTab == 0) {
			loadMoreFlag = 0;
			todayPage = 1;
			UserLogin userLogin = new UserLogin(BuyintimeActivity.this, new TodayBuyintimeRefreshCallback(BuyintimeActivity.this));
			String userMappoint = LocationProvider.getInstance(BuyintimeActivity.this).getLocation().getUserMappoint();
			userLogin.login("http://203.0.113.7:6060/EvveTecServer/seckill/listSeckilltoday?pageNum=" + todayPage + "&usermappoint=" + userMappoint);
		} else if (currentTab == 1) {
			loadMoreFlag = 0;
			tomorrowPage = 1;
			UserLogin userLogin = new UserLogin(BuyintimeActivity.this, new TomorrowBuyintimeRefreshCallback(BuyintimeActivity.this));
			String userMappoint = LocationProvider.getInstance(BuyintimeActivity.this).getLocation().getUserMappoint();
			userLogin.login("http://203.0.113.7:6060/EvveTecServer/seckill/listSeckilltomorrow?pageNum=" + tomorrowPage + "&usermappoint=" + userMappoint);
		}
	}

	@Override
	public final void onLoadMore() {
		if (currentTab == 0) {
			loadMoreFlag = 1;
			// Each load-more adds 10 to the page number before the request is sent, whether or not
			// the request succeeds. From a fresh refresh, the first load-more requests pageNum=11
			// and the next requests pageNum=21.
			todayPage = todayPage + 10;
			UserLogin userLogin = new UserLogin(BuyintimeActivity.this, new TodayBuyintimeLoadMoreCallback(BuyintimeActivity.this));
			String userMappoint = LocationProvider.getInstance(BuyintimeActivity.this).getLocation().getUserMappoint();
			userLogin.login("http://203.0.113.7:6060/EvveTecServer/seckill/listSeckilltoday?pageNum=" + todayPage + "&usermappoint=" + userMappoint);
		} else if (currentTab == 1) {
			loadMoreFlag = 1;
			tomorrowPage = tomorrowPage + 10;
			UserLogin userLogin = new UserLogin(BuyintimeActivity.this, new TomorrowBuyintimeLoadMoreCallback(BuyintimeActivity.this));
			Log.i("doneIndex===================>", String.valueOf(tomorrowPage));
			String userMappoint = LocationProvider.getInstance(BuyintimeActivity.this).getLocation().getUserMappoint();
			userLogin.login("http://203.0.113.7:6060/EvveTecServer/seckill/listSeckilltomorrow?pageNum=" + tomorrowPage + "&usermappoint=" + userMappoint);
		}
	}
    
}
