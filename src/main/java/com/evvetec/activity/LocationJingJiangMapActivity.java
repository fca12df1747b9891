/*
 * Shows a Baidu map for one of two cities, lets the user place a draggable marker inside a fixed
 * service polygon, and returns the chosen address to the calling screen. onCreate reads the intent
 * extras, then calls initMap before initOverlays; the order matters because initMap sets
 * currentPoint, which initOverlays uses to place the marker. sureAddress reads that marker and
 * either reuses the stored address when the marker has not moved or asks LocationProvider to
 * reverse-geocode the new point. returnResult turns the provider's shared Location into a result
 * intent. Helper listener classes receive this activity and work on its package-visible fields.
 */
package com.evvetec.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.poi.PoiBoundSearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.edmandroid.activity.R;
import com.evvetec.bean.Location;
import com.evvetec.dialog.LoadingDialog;
import com.evvetec.util.CommonUtil;
import com.evvetec.util.LocationProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 南通、靖江地图选择地址详情
 */
public class LocationJingJiangMapActivity extends Activity {

	// 南通市中心
	final static LatLng nantongCenter = new LatLng(32.030094, 120.872076);
	// 靖江市中心
	final static LatLng jingjiangCenter = new LatLng(32.022907, 120.276603);
	// 搜索关键字
	String pendingText = "";
	BaiduMap baiduMap = null;
	MapView mapView = null;
	MapStatus mapStatus;
	/**
	 * Set only when the stored location already has coordinates; when non-null, the camera and
	 * marker start here instead of at the city centre.
	 */
	LatLng currentPoint;
	Marker marker;
	// 定位图标
	BitmapDescriptor markerIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.location_marker);
	// 选址区域阿拉伯序列
	BitmapDescriptor markerIconA = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_marka);
	BitmapDescriptor markerIconB = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_markb);
	BitmapDescriptor markerIconC = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_markc);
	BitmapDescriptor markerIconD = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_markd);
	BitmapDescriptor markerIconE = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_marke);
	BitmapDescriptor markerIconF = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_markf);
	BitmapDescriptor markerIconG = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_markg);
	BitmapDescriptor markerIconH = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_markh);
	BitmapDescriptor markerIconI = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_marki);
	BitmapDescriptor markerIconJ = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_markj);
	PoiSearch poiSearch = null;
	OverlayManager overlayManager;
	/**
	 * Holds the ten hidden lettered markers built in initOverlays.
	 */
	List<OverlayOptions> overlayOptionsList = new ArrayList<OverlayOptions>();

	// 来源页面标识
	String lastActivity = "";

	LocationProvider locationProvider;
	Location location;
	/**
	 * Position and "street#address" title of the stored location, kept so sureAddress can
	 * recognise an unmoved marker and split the title back into its two parts.
	 */
	MarkerOptions addressMarkerOptions;

	LoadingDialog locateDialog;
	LoadingDialog saveDialog;
	InfoWindow infoWindow;
	// 当前城市
	String cityId;
	private Intent intent;
	/**
	 * Set to true only after the receiver is registered, so onDestroy unregisters it at most once.
	 */
	private Boolean registered;
	/**
	 * Closed ring of service-area vertices whose last point repeats the first; filled by
	 * initOverlays and tested by isInServiceArea.
	 */
	List<LatLng> routePoints;
	// 搜索输入框
	AutoCompleteTextView searchText = null;
	/**
	 * Its bound is set in initMap to a rectangle around the selected city.
	 */
	PoiBoundSearchOption poiBoundSearchOption;

	// 最近使用/常用地址
	private TextView commonAddressView;
	// 城市选择View
	TextView commonCityView;

	// 接收添加和修改地址回调
	private BroadcastReceiver refreshReceiver = new MapRefreshReceiver(this);

	/**
	 * The save dialog is dismissed here only when the point is outside the area; otherwise
	 * returnResult dismisses it, either directly or after the reverse-geocode listener finishes.
	 */
	public void sureAddress(View view) {
		saveDialog.show();
		LatLng point = marker.getPosition();
		if(!isInServiceArea(point)) {
			saveDialog.dismiss();
			return;
		}
		// Exact double equality works because an undragged marker keeps the very position taken
		// from addressMarkerOptions, while any drag or relocation gives different coordinates.
		if (addressMarkerOptions != null
				&& point.latitude == addressMarkerOptions.getPosition().latitude
				&& point.longitude == addressMarkerOptions.getPosition().longitude) {
			Location loc = new Location();
			loc.setLat(point.latitude);
			loc.setLgt(point.longitude);
			String text = addressMarkerOptions.getTitle();
			// A title such as "Main St#Room 2" gives street "Main St" and address "Room 2"; with
			// no "#", only the street is set.
			String[] addresses = text.split("#");
			loc.setStreet(addresses[0]);
			if(addresses.length>1){
				loc.setAddress(addresses[1]);
			}
			locationProvider.setLocation(loc);
			returnResult();
		} else {
			locationProvider.setGeoResultListener(new ReverseGeoErrorListener(this));
			locationProvider.reverseGeocode(point);
		}
	}

	/**
	 * Chooses the start camera, installs the marker, long-click and compass settings, and prepares
	 * a POI search limited to the city's bounding box.
	 */
	void initMap(LatLng centerPoint, String currentCityid) {
		// 是否设置中心点
		if (location.hasLocation()) {
			currentPoint = new LatLng(location.getLat(), location.getLgt());
			searchText.setText(location.getStreet());
			addressMarkerOptions = new MarkerOptions().position(currentPoint)
					.title(location.getStreet()+"#"+location.getAddress());
		}
		if (currentPoint != null) {
			mapStatus = new MapStatus.Builder().zoom(15).target(currentPoint)
					.build();
		} else {
			locationProvider.setGeoResultListener(new ReverseGeoMapListener(this));
			// GPS locating starts only when no street is stored; the reverse-geo listener set just
			// before receives that fix and moves the map.
			if (CommonUtil.isBlank(location.getStreet())) {
				locateDialog.show();
				locationProvider.startLocating();
			}
			mapStatus = new MapStatus.Builder().zoom(15).target(centerPoint)
					.build();
		}
		// 设置当前中心点
		baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
		// 设置指北针
		baiduMap.getUiSettings().setCompassEnabled(true);
		// 设置地图Marker监听
		baiduMap.setOnMarkerDragListener(new MarkerDragListener(this));
		// 设置地图事件监听
		baiduMap.setOnMapLongClickListener(new MapLongClickListener(this));

		// Poi关键字搜索
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		poiBoundSearchOption = new PoiBoundSearchOption();
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(new PoiSearchResultListener(this));
		// Two corner points let the builder span a box; for "3206" it covers latitude 31.855288 to
		// 32.133594, and any other id gets the smaller box.
		if ("3206".equals(currentCityid)) {
			builder.include(new LatLng(32.133594, 121.033125));
			builder.include(new LatLng(31.855288, 120.749116));
		} else {
			builder.include(new LatLng(32.044816, 120.300969));
			builder.include(new LatLng(31.990565, 120.244340));
		}
		poiBoundSearchOption.bound(builder.build());
		searchText.addTextChangedListener(new LocationJingJiangMapSearchWatcher(this));
	}

	/**
	 * 判断地址是否在服务范围内
	 */
	boolean isInServiceArea(LatLng point) {
		// Besides returning the result, an outside point shows a toast, so callers only need to
		// stop their own work.
		boolean isInServiceArea = LocationProvider.isPointInPolygon(point, routePoints);
		if(!isInServiceArea){
			Toast.makeText(this, "地址不在我们的服务范围内，请重新定位", Toast.LENGTH_SHORT).show();
		}
		return isInServiceArea;
	}

	/**
	 * Must run after initMap, because the marker position depends on currentPoint.
	 */
	void initOverlays(LatLng center, String currentCityId) {
		MarkerOptions options = new MarkerOptions().icon(markerIcon)
				.zIndex(100);
		if (currentPoint != null) {
			options.position(currentPoint);
		} else {
			options.position(center);
		}
		marker = (Marker) baiduMap.addOverlay(options);
		marker.setDraggable(true);

		routePoints = new ArrayList<LatLng>();
		// The same id test as initMap picks the polygon, so the outline and the search box always
		// belong to the same city.
		if ("3206".equals(currentCityId)) {
			// 南通路线坐标
			double[] routes_nt = { 120.845754, 32.060584, 120.835261, 32.055688,
					120.828794, 32.049200, 120.825488, 32.043568, 120.822470,
					32.037079, 120.803066, 32.027284, 120.807665, 32.025080,
					120.822613, 32.027406, 120.834686, 32.015773, 120.835405,
					32.005975, 120.861806, 31.982763, 120.880377, 31.953367,
					120.920885, 31.960777, 120.952586, 31.940468, 120.965270,
					31.934876, 120.965217, 31.928318, 120.960689, 31.910541,
					120.936255, 31.917714, 120.939202, 31.922725, 120.922547,
					31.929758, 120.913869, 31.935707, 120.922727, 31.951380,
					120.922897, 31.981116, 120.937127, 32.039413, 120.928934,
					32.048840, 120.910106, 32.061815, 120.874089, 32.062492,
					120.845754, 32.060584 };

			// The array stores longitude before latitude, so index i+1 is the latitude; the first
			// pair 120.845754, 32.060584 becomes LatLng(32.060584, 120.845754).
			for (int i = 0; i < routes_nt.length; i += 2) {
				LatLng p = new LatLng(routes_nt[i + 1], routes_nt[i]);
				routePoints.add(p);
			}
			// 添加南通路线坐标集合
			PolylineOptions ooPolyline_nt = new PolylineOptions().width(2)
					.color(Color.rgb(255, 51, 0)).points(routePoints);
			// 添加路线坐标集合至地图
			baiduMap.addOverlay(ooPolyline_nt);
		} else {
			// 靖江路线坐标
			double[] routes_jj = { 120.273836, 32.044793, 120.299636, 32.036039,
					120.298629, 32.021100, 120.285406, 31.987173, 120.273621,
					31.987908, 120.258673, 31.994278, 120.254074, 32.008853,
					120.255511, 32.032365, 120.266722, 32.042650, 120.273836,
					32.044793 };
			for (int i = 0; i < routes_jj.length; i += 2) {
				LatLng p = new LatLng(routes_jj[i + 1], routes_jj[i]);
				routePoints.add(p);
			}
			PolylineOptions ooPolyline_jj = new PolylineOptions().width(2)
					.color(Color.rgb(255, 51, 0)).points(routePoints);
			// 添加路线坐标集合至地图
			baiduMap.addOverlay(ooPolyline_jj);
		}
		// The ten letter icons are added hidden at the centre with zIndex 1 to 10, below the main
		// marker's 100, and kept in overlayOptionsList for the overlay manager.
		BitmapDescriptor[] bitmaps = { markerIconA, markerIconB, markerIconC,
				markerIconD, markerIconE, markerIconF, markerIconG, markerIconH,
				markerIconI, markerIconJ };
		for (int i = 0; i < bitmaps.length; i++) {
			options = new MarkerOptions().position(center).icon(bitmaps[i])
					.zIndex(i + 1);
			options.visible(false);
			baiduMap.addOverlay(options);
			baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
			overlayOptionsList.add(options);
		}
		// The overlay manager is created after the list is filled, and removeFromMap clears
		// whatever it currently draws.
		overlayManager = new JingJiangOverlayManager(this, baiduMap);
		overlayManager.removeFromMap();
	}

	/**
	 * Result code 11 is used for "addAddress" and 12 for "updateAddress"; any other lastActivity
	 * sets no result, but the address is still saved and the screen closes.
	 */
	void returnResult() {
		if ("addAddress".equals(lastActivity)) {
			Intent rintent = new Intent();
			rintent.putExtra("userMappoint",
					locationProvider.getLocation().getLgt() + "," + locationProvider.getLocation().getLat());
			rintent.putExtra("addAddressCity",cityId);
			rintent.putExtra("addAddress",locationProvider.getLocation().getAddress());
			rintent.putExtra("addAddressLocation",locationProvider.getLocation().getStreet());
			rintent.putExtra("addAddressDetail", locationProvider.getLocation().getAddress_detail());
			setResult(11, rintent);
		}
		if ("updateAddress".equals(lastActivity)) {
			Intent rintent = new Intent();
			rintent.putExtra("userMappoint",
					locationProvider.getLocation().getLgt() + "," + locationProvider.getLocation().getLat());
			rintent.putExtra("updateAddressCity", cityId);
			rintent.putExtra("updateAddress",locationProvider.getLocation().getAddress());
			rintent.putExtra("updateAddressLocation",locationProvider.getLocation().getStreet());
			rintent.putExtra("updateAddressDetail", locationProvider.getLocation().getAddress_detail());
			setResult(12, rintent);
		}
		saveDialog.dismiss();

		// 获取返回城市id
		String cityId = CommonUtil.getPref(this, "cityid_return_s");
		locationProvider.getLocation().setCityid(cityId);

		// 保存定位地址--常用地址
		locationProvider.saveNearUseAddress(locationProvider.getLocation());

		// Coming from the home screen, clear-top navigation returns there; otherwise the open
		// LocationActivity is closed so the caller below it gets control.
		if ("HomeActivity".equals(getIntent()
				.getStringExtra("activity"))) {

			Intent homeIntent = new Intent(this, HomePagesActivity.class);
			homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(homeIntent);
		} else {
			if (LocationActivity.instance != null) {
				LocationActivity.instance.finish();
			}
		}
		finish();
	}

	// 在定位图标上方显示拖动提示窗口
	void showDragTip() {
		// Converting to screen pixels, moving 127 pixels up and converting back keeps the tip the
		// same on-screen distance above the icon at any zoom level.
		Point point = baiduMap.getProjection().toScreenLocation(marker.getPosition());
		point.y -= 127;
		LatLng tipPoint = baiduMap.getProjection().fromScreenLocation(point);
		Button button = new Button(getApplicationContext());
		button.setBackgroundResource(R.drawable.popup);
		button.setText("长按就能拖动哦");
		View view = getLayoutInflater().inflate(R.layout.location_map_infowindow, null);
		infoWindow = new InfoWindow(view, tipPoint, null);
		baiduMap.showInfoWindow(infoWindow);
	}

	public void cancel(View view) {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always stops locating; while the locate dialog is open, the key only closes that
		// dialog and is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			locationProvider.stopLocating();
			if (locateDialog.isShowing()) {
				locateDialog.dismiss();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void commonCityClick(View view) {
		Intent intent = new Intent(this, ChooseCityActivity.class);
		intent.putExtra("lastActivity", lastActivity);
		startActivity(intent);
	}

	public void commonAddressClick(View view) {
		Intent intent = new Intent(this, AddressActivity.class);
		intent.putExtra("lastClick", "commonAddressClick");
		this.startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		// Frees the map view, all eleven marker bitmaps and the POI search object.
		mapView.onDestroy();
		super.onDestroy();
		markerIconA.recycle();
		markerIconB.recycle();
		markerIconC.recycle();
		markerIconD.recycle();
		markerIconE.recycle();
		markerIconF.recycle();
		markerIconG.recycle();
		markerIconH.recycle();
		markerIconI.recycle();
		markerIconJ.recycle();
		markerIcon.recycle();
		poiSearch.destroy();

		// Unregisters only if onCreate got as far as registering.
		if (registered) {
			unregisterReceiver(refreshReceiver);
			registered = false;
		}
	}

	/** 自动定位 */
	public void autoLocateClick(View view) {
		locateDialog.show();
		locationProvider.setGeoResultListener(new ReverseGeoMarkerListener(this));
		locationProvider.startLocating();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The custom title feature has to be requested before setContentView, and the title layout
		// is set after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.location_map);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.location_search_title);

		mapView = (MapView) findViewById(R.id.bmapView);
		// Removing index 2 before index 1 keeps index 1 pointing at the original second child; the
		// reverse order would shift it.
		mapView.removeViewAt(2);
		mapView.removeViewAt(1);
		searchText = (AutoCompleteTextView) findViewById(R.id.searchText);
		baiduMap = mapView.getMap();
		// 初始化工具、定位城市
		locationProvider = LocationProvider.getInstance(this);
		// 获取当前定位对象
		location = locationProvider.getLocation();
		// 创建保存对象提示框
		saveDialog = new LoadingDialog(this, "保存地址中");
		// 创建定位提示框
		locateDialog = new LoadingDialog(this, "自动定位中...");

		intent = getIntent();
		Bundle bundle = intent.getExtras();
		// getExtras must not be null here, since lastActivity and cityid are read from the bundle
		// directly.
		lastActivity = bundle.getString("lastActivity");
		commonAddressView = (TextView) findViewById(R.id.commonAddress);
		if (getIntent().getBooleanExtra("islogin", false)) {
			commonAddressView.setVisibility(View.VISIBLE);
		}

		// 城市View
		commonCityView = (TextView) findViewById(R.id.commonCity);
		locateDialog.setOnDismissListener(new MapDialogDismissListener(this));
		// 初始化中心点
		if ("3206".equals(bundle.getString("cityid"))) {
			initMap(nantongCenter, "3206");
			initOverlays(nantongCenter, "3206");
			commonCityView.setText("南通V");
		} else {
			initMap(jingjiangCenter, "3212");
			initOverlays(jingjiangCenter, "3212");
			commonCityView.setText("靖江V");
		}
		// 添加刷新事件
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.refreshAddressMaps");
		// The receiver lets screens opened from here, such as the address list, ask this map to
		// refresh.
		registerReceiver(refreshReceiver, filter);
		registered = true;
		super.onCreate(savedInstanceState);
	}

}
