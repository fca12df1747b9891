/*
 * Builds the home screen inside a sliding-menu frame and routes every menu and title button from
 * it. onCreate wires the views, then starts four network calls: the home index for the stored city
 * code, a version check, a user-info login, and a reverse-geocode listener on LocationProvider.
 * initAdPager, initShopImages and initJazzImages turn lists of IndexAd into the rotating ad pager,
 * the shop image row and the horizontal image strip. The ad pager auto-scrolls through
 * autoScrollHandler and autoScrollRunnable, which onResume re-arms. The exit popup, download
 * dialog, toast and city id sit in package fields that the listener classes built with this
 * activity can reach.
 */
package com.evvetec.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.edmandroid.activity.R;
import com.evvetec.adapter.ViewPagerAdapter;
import com.evvetec.adapter.ImageLoadTask;
import com.evvetec.bean.IndexAd;
import com.evvetec.bean.Location;
import com.evvetec.dialog.LoadingDialog;
import com.evvetec.http.HttpRequester;
import com.evvetec.http.UserLogin;
import com.evvetec.util.CommonUtil;
import com.evvetec.util.ImageLoader;
import com.evvetec.util.LocationProvider;
import com.evvetec.view.FlowIndicator;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingFragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HomePagesActivity extends SlidingFragmentActivity {

	/**
	 * Values of exitPopupState; the logout case in menuClick flips between them, so a second tap
	 * on the menu item closes the popup instead of building another.
	 */
	static final int EXIT_DIALOG_HIDE = 0;
	static final int EXIT_DIALOG_DISPLAYED = 1;

	String inviteUrl = "http://www.shop.example/yqregist.html";
	/**
	 * Created with the activity, so it is bound to the main thread; showUpdatePrompt posts through
	 * it so its runnable runs on the UI thread whatever thread calls it.
	 */
	private Handler handler = new Handler();
	boolean exitPending = false;
	/**
	 * Registered in onCreate for "action.refreshLoginHead" and unregistered in onDestroy, guarded
	 * by receiverRegistered.
	 */
	private BroadcastReceiver loginRefreshReceiver = new UserInfoRefreshReceiver(this);
	ViewPager adPager;
	FlowIndicator adIndicator;
	LinearLayout shopImageContainer;
	/**
	 * Every call starts its own ImageLoadTask for a single URL; nothing is cached or shared
	 * between calls here.
	 */
	public static void loadImage(ImageView imageView, String imageUrl) {
		ImageLoadTask loadTask = new ImageLoadTask(imageView);
		loadTask.execute(new String[]{imageUrl});
	}

	/**
	 * One Toast is reused, so a new message replaces the text of the visible one instead of
	 * queuing behind it; onPause cancels it.
	 */
	void showToast(CharSequence text) {
		if (toast == null) {
			toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
		} else {
			toast.setText(text);
		}
		toast.show();
	}

	// 邀请链接复制后提示
	static void reportInvite(HomePagesActivity activity, String text) {
		activity.showToast("邀请链接已复制" + text);
	}

	// 初始化首页轮播广告
	void initAdPager(List<IndexAd> ads) {
		List<View> pageViews = new ArrayList<View>();
		// adCount and the indicator count are set before any page is built; an empty list gives a
		// count of zero and an empty page list.
		adCount = ads.size();
		adIndicator.setCount(adCount);
		for (int i = 0; i < ads.size(); i++) {
			IndexAd ad = ads.get(i);
			ImageView imageView = (ImageView) getLayoutInflater().inflate(
					R.layout.home_ad_imageview, null);
			// 根据链接类型设置点击事件
			if ("0".equals(ad.getLink_type())) {
				imageView.setOnClickListener(new WebLinkClickListener(this,
						ad.getLink(), ad.getShopname()));
			} else if ("9".equals(ad.getLink_type())) {
				imageView.setOnClickListener(new BuyInTimeClickListener(this));
			} else {
				imageView.setOnClickListener(new ShopItemClickListener(this,
						ad.getLink(), ad.getShopname()));
			}
			imageLoader.display(ad.getImageUrl(), imageView);
			pageViews.add(imageView);
		}
		ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(pageViews);
		adPager.setAdapter(pagerAdapter);
		adPager.setCurrentItem(0);
		// Each call makes a new handler and runnable and schedules the first scroll 3 seconds
		// after setup; onResume later restarts it with a 2-second delay.
		autoScrollHandler = new HomePagesMessageHandler(this);
		autoScrollRunnable = new HomePagesDelayedMessenger(this);
		autoScrollHandler.postDelayed(autoScrollRunnable, 3000L);
		adPager.setOnPageChangeListener(new HomePagesPageListener(this));
	}

	// 初始化店铺图片
	void initShopImages(List<IndexAd> ads) {
		// Sizes come from screen width with integer division done first; for 720 px the side
		// margins are 36, each image is 720/40*9 = 162 px square, and the padding is 9.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int widthPixels = metrics.widthPixels;
		// The cast requires shopContainer's parent to be a LinearLayout, otherwise this throws
		// ClassCastException.
		LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) shopContainer.getLayoutParams();
		containerParams.setMargins(widthPixels / 20, 0, widthPixels / 20, 0);
		shopContainer.setLayoutParams(containerParams);
		// One LayoutParams object is shared by every image in the row.
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
				widthPixels / 40 * 9, widthPixels / 40 * 9);
		for (int i = 0; i < ads.size(); i++) {
			IndexAd ad = ads.get(i);
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(imageParams);
			imageView.setPadding(widthPixels / 80, widthPixels / 80,
					widthPixels / 80, widthPixels / 80);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setOnClickListener(new ShopItemClickListener(this,
					ad.getLink(), ad.getShopname()));
			imageLoader.display(ad.getImageUrl(), imageView);
			shopImageContainer.addView(imageView);
		}
		// The container is made visible after the loop, so it also appears when the list is empty.
		shopContainer.setVisibility(View.VISIBLE);
	}

	// 初始化横向图片列表
	void initJazzImages(List<IndexAd> ads) {
		Log.i("mage===============>>>", ads.toString());
		Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		defaultDisplay.getMetrics(metrics);
		// Each strip image is a third of the screen width square, so 720 px gives 240 px images
		// with 9 px padding.
		int widthPixels = metrics.widthPixels;
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
				widthPixels / 3, widthPixels / 3);
		// The container is looked up again on every call, and images are appended to whatever it
		// already holds.
		LinearLayout imageContainer = (LinearLayout) findViewById(R.id.jazzViewPagerImageContainer);
		for (int i = 0; i < ads.size(); i++) {
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageLoader.display(ads.get(i).getImageUrl(), imageView);
			// The IndexAd is the only per-item data attached to the view, because the click
			// listener is constructed with just the activity.
			imageView.setTag(ads.get(i));
			imageView.setLayoutParams(imageParams);
			imageView.setPadding(widthPixels / 80, widthPixels / 80,
					widthPixels / 80, widthPixels / 80);
			imageView.setTag(ads.get(i));
			imageView.setOnClickListener(new HomePagesAdClickListener(this));
			imageContainer.addView(imageView);
		}
	}
	
	protected final void downloadApk() {
		// The dialog is configured here but not shown; setMax(100) gives progress a 0 to 100
		// range, and its cancel button goes to HomeDialogConfirmListener.
		downloadDialog = new ProgressDialog(this);
		downloadDialog.setTitle("正在下载");
		downloadDialog
				.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		downloadDialog.setIndeterminate(false);
		downloadDialog.setMessage("请稍后...");
		downloadDialog.setCanceledOnTouchOutside(false);
		downloadDialog.setCancelable(true);
		downloadDialog.setButton("取消", new HomeDialogConfirmListener(this));
		downloadDialog.setMax(100);
		ApkDownloadTask apkDownloadTask = new ApkDownloadTask(
				HomePagesActivity.this);
		apkDownloadTask
				.execute(new String[]{"http://203.0.113.20/app/android/edd/current/edm.apk"});
	}
	
	protected final void showUpdatePrompt() {
		handler.post(new DownloadCompleteRunnable(this));
		
	}
	
	protected final void installApk() {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("android.intent.action.VIEW");
		// Expects the package file named edm.apk at the root of external storage, and hands it to
		// the system installer through a VIEW intent with the package-archive MIME type.
		File file = new File(Environment.getExternalStorageDirectory(),"edm.apk");
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}
	/**
	 * Shared click handler dispatched on view id. Several cases call the same login URL through
	 * UserLogin and differ only in the listener, which decides the screen that follows.
	 */
	public void menuClick(View view) {
		switch (view.getId()) {
		case R.id.menuBtn:g();break;
		case R.id.menu_home:
			Intent menuShopListIntent = new Intent(HomePagesActivity.this,ShopListActivity.class);
			// The "near" extra is set the same way by the nearShopBtn case below.
			menuShopListIntent.putExtra("near", true);
			startActivity(menuShopListIntent);break;
		case R.id.menu_login:
			Intent loginIntent = new Intent(HomePagesActivity.this,LoginActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("wherefrom", "fromHomaPage");
			loginIntent.putExtras(bundle);
			startActivity(loginIntent);
			break;
		case R.id.menu_shopcart:
			Intent shopcartModuleIntent = new Intent(HomePagesActivity.this,ShopcartActivity.class);
			startActivity(shopcartModuleIntent);break;
		case R.id.menu_order:
			new UserLogin(this, new HomeOrderCenterCallback(this))
					.login("http://203.0.113.10:6060/AndroidServer/user/findUserId");
			break;
		case R.id.menu_friend:
			// Unlike the other account items, the invite case goes through HttpRequester with no
			// parameters instead of UserLogin.
			HttpRequester inviteDialogRequester = new HttpRequester(HomePagesActivity.this,
					new InviteDialogCallback(HomePagesActivity.this));
			inviteDialogRequester
					.fetchWithParams(
							"http://203.0.113.10:6060/AndroidServer/user/findUserId",
							null);break;
		case R.id.menu_address:
			new UserLogin(this, new HomeAddressCallback(HomePagesActivity.this))
					.login("http://203.0.113.10:6060/AndroidServer/user/findUserId");
			break;
		case R.id.menu_coupon:
			new UserLogin(this, new HomePagesCouponListener(this))
					.login("http://203.0.113.10:6060/AndroidServer/user/findUserId");
			break;
		case R.id.menu_notice:
			new UserLogin(this, new HomePagesMessageListener(this))
					.login("http://203.0.113.10:6060/AndroidServer/user/findUserId");
			break;
		case R.id.menu_myshop:
			new UserLogin(this, new HomePagesShopListener(this))
					.login("http://203.0.113.10:6060/AndroidServer/user/findUserId");
			break;
		case R.id.menu_buyintime:
			Intent intent = new Intent(this,BuyintimeActivity.class);
			startActivity(intent);
			break;
		case R.id.menu_version_update:
			// Hits the same version URL as onCreate but with a different callback, so a manual
			// check can report differently from the startup check.
			HttpRequester versionRequester = new HttpRequester(HomePagesActivity.this,
					new HomePagesLatestVersionCallback(HomePagesActivity.this));
			versionRequester
					.fetchWithParams(
							"http://203.0.113.10:6060/AndroidServer/user/checkVersion",
							null);
			break;
		case R.id.nearShopBtn:
			Intent shopListintent = new Intent(this,ShopListActivity.class);
			shopListintent.putExtra("near", true);
			startActivity(shopListintent);
			break;
		case R.id.menu_logout:
			// 如果之前显示出退出框，那么再次点击的时候，关闭该弹出框
			if (exitPopupState == EXIT_DIALOG_DISPLAYED && exitPopup.isShowing()) {
				exitPopupState = EXIT_DIALOG_HIDE;
				exitPopup.dismiss();
				break;
			}
			// A fresh view and popup are built every time it opens. Confirm goes to
			// LogoutClickListener, cancel dismisses, and the outer layout gets an empty listener.
			exitDialogView = getLayoutInflater().inflate(
					R.layout.exit_dialog_from_settings, null);
			exitDialogView.findViewById(R.id.exit_dialog_sure)
					.setOnClickListener(new LogoutClickListener(this));
			exitDialogView
					.findViewById(R.id.exit_dialog_cancel)
					.setOnClickListener(new DismissPopupClickListener(this));
			exitDialogView.findViewById(R.id.exit_dialog_from_settings_layout)
					.setOnClickListener(new EmptyClickListener(this));
			exitPopup = new PopupWindow(exitDialogView);
			exitPopup.setWidth(LayoutParams.MATCH_PARENT);
			exitPopup.setHeight(LayoutParams.MATCH_PARENT);
			exitPopup.setFocusable(true);
			exitPopup.update();
			exitPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			exitPopup.setTouchable(true);
			exitPopup.setOutsideTouchable(true);
			// Semi-transparent black backdrop behind the full-screen popup.
			ColorDrawable dw = new ColorDrawable(0xb0000000);
			exitPopup.setBackgroundDrawable(dw);
			exitPopup.setAnimationStyle(R.style.popwin_anim_style);
			// The view is not laid out yet, so getHeight() returns 0 and the vertical offset is 0.
			exitPopup.showAtLocation(exitDialogView, Gravity.CENTER, 0,
					exitDialogView.getHeight() / 2);
			exitDialogView.setOnTouchListener(new PopupTouchListener(this));
			// Recording the state sends the next tap on this item into the dismiss branch above.
			exitPopupState = EXIT_DIALOG_DISPLAYED;
			break;
		
		case R.id.locationBtn:
			String cityId = CommonUtil.getPref(this, "cityid");
			// A blank stored city falls back to a fixed code and saves it, so later preference
			// reads find a value.
			if (CommonUtil.isBlank(cityId)) {
				cityId = "3206";
				CommonUtil.savePref(this, "cityid", cityId);
			}
			Intent locationIntent = new Intent(this, LocationActivity.class);
			locationIntent.putExtra("cityid", cityId);
			startActivity(locationIntent);
			break;
		case R.id.searchBtn:
			Intent searchIntent = new Intent(this, ShopSearchActivity.class);
			startActivity(searchIntent);
			break;
		}
		
	}
	
	RelativeLayout shopContainer;
	private RelativeLayout jazzyContainer;
	TextView locationView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must run before setContentView, or Android throws; setFeatureInt
		// then fills the custom title.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.home_frame_content);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.home_normal_title);

		setBehindContentView(R.layout.home_frame_menu);

		SlidingMenu slidingMenu = getSlidingMenu();
		slidingMenu.setShadowWidth(50);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.setBehindOffset(80);
		slidingMenu.setFadeDegree(0.35F);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		// View lookups only work after setContentView, so these come after the layout is set.
		adPager = (ViewPager)this.findViewById(R.id.viewPager);
		adIndicator = (FlowIndicator)this.findViewById(R.id.mIndicator);
		shopImageContainer = (LinearLayout)this.findViewById(R.id.shopImageContainer);
		shopContainer = (RelativeLayout)findViewById(R.id.viewPagerShopContainer);
		jazzyContainer = (RelativeLayout)findViewById(R.id.jazzyViewPagerContanter);
		locationView = (TextView) findViewById(R.id.location);
		imageLoader = new ImageLoader(this);
		// Shown before the requests start; onDestroy dismisses it.
		loadingDialog = new LoadingDialog(this,"首页加载中...");
		loadingDialog.show();
		loadingDialog.setCancelable(true);
		HttpRequester homeAdRequester = new HttpRequester(this,new HomePagesAdCallback(this));
		indexParams = new ArrayList<NameValuePair>();
		String code = CommonUtil.getPref(this, "cityid");
		if (CommonUtil.isBlank(code)) {
			code = "3206";
		}
		// Only the first four characters of the city code are sent, so a six-character code is cut
		// to four; a code shorter than four characters throws StringIndexOutOfBoundsException.
		code = code.substring(0, 4);
		indexParams.add(new BasicNameValuePair("cityid", code));
		// Keeps the trimmed code, while the location button reads the preference directly.
		cityId = code;
		homeAdRequester.fetchWithParams(
				"http://203.0.113.10:6060/AndroidServer/index/loadIndex",
				indexParams);
		locationProvider = LocationProvider.getInstance(this);
		locationProvider.setGeoResultListener(new ReverseGeocodeCallback(this));
		// Read right away, so the street may not be known yet; onResume updates the text once a
		// non-blank street exists.
		Location location = locationProvider.getLocation();
		
		locationView.setText(location.getStreet());
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action.refreshLoginHead");
		this.registerReceiver(loginRefreshReceiver, intentFilter);
		// Set only after registration succeeds, so onDestroy unregisters exactly once.
		receiverRegistered = true;
		HttpRequester requester = new HttpRequester(HomePagesActivity.this,
				new HomePagesVersionCallback(HomePagesActivity.this));
		requester.fetchWithParams(
				"http://203.0.113.10:6060/AndroidServer/user/checkVersion",
				null);
		new UserLogin(this, new HomePagesUserContextListener(this))
				.login("http://203.0.113.10:6060/AndroidServer/user/searchUserInfo");
	}
	
	@Override
	protected void onDestroy() {
		// Stops location updates, closes the loading dialog and releases the receiver before the
		// superclass teardown.
		locationProvider.stopLocating();
		loadingDialog.dismiss();
		if (receiverRegistered) {
			unregisterReceiver(loginRefreshReceiver);
			receiverRegistered = false;
		}
		super.onDestroy();
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		if(getSlidingMenu().d())
		{
			g();
			handled = true;
		} else
		{
			if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
			{
				// Double-back exit: the first press shows a toast and stores the time. A second
				// press within 2000 ms exits, so presses at t and t+1500 exit, while t+2500 shows
				// the toast again.
				if(System.currentTimeMillis() - lastBackPressTime > 2000L)
				{
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.click_again_exit), Toast.LENGTH_SHORT).show();
					lastBackPressTime = System.currentTimeMillis();
				} else
				{
					Intent intent = new Intent("android.intent.action.MAIN");
					intent.addCategory("android.intent.category.HOME");
					// Sends the user to the launcher, then kills the whole app process instead of
					// just finishing this activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					Process.killProcess(Process.myPid());
				}
				handled = true;
			} else
			{
				// Keys other than back fall through to the default handling.
				handled = super.onKeyDown(keyCode, event);
			}
		}
		return handled;
	};
	
	@Override
	public void onPause() {
		// Cancelled so a pending message does not stay over the next screen.
		if(toast != null)
			toast.cancel();
		super.onPause();
	};
	
	@Override
	public void onResume() {
		// Null until initAdPager runs. The pending post is removed first so only one scroll is
		// ever scheduled, then it restarts after 2 seconds.
		if(autoScrollHandler != null)
		{
			autoScrollHandler.removeCallbacks(autoScrollRunnable);
			autoScrollHandler.postDelayed(autoScrollRunnable, 2000L);
		}
		LocationProvider lp = LocationProvider.getInstance(this);
		// Only a non-blank street replaces the label, so an earlier value is kept when the
		// location has no street.
		if (!CommonUtil.isBlank(lp.getLocation().getStreet())) {
			locationView.setText(lp.getLocation().getStreet());
		}
		super.onResume();
	};
	
	String cityId;
	Runnable autoScrollRunnable;
	Handler autoScrollHandler;
	List<IndexAd> homeAds;
	List<IndexAd> shopAds;
	List<IndexAd> jazzAds;
	LoadingDialog loadingDialog;
	int adCount = 0;
	ArrayList<View> adViews = new ArrayList<View>();
	LocationProvider locationProvider;
	PopupWindow exitPopup;
	View exitDialogView;
	int exitPopupState;
	TextView statusView;
	TextView hintView;
	private Boolean receiverRegistered;
	ProgressDialog downloadDialog;
	private ArrayList<NameValuePair> indexParams;
	Toast toast;
	ImageLoader imageLoader;
	/**
	 * Starts at 0, so the first back press always shows the toast, since the current time is far
	 * beyond 2000 ms.
	 */
	private long lastBackPressTime = 0L;
}
