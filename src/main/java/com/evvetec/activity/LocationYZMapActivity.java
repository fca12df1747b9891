/*
 * Map screen on which the user picks an address inside a per-city service area and hands it back
 * to the calling screen. onCreate reads a city id from the launching intent and, for one of three
 * ids, calls initMapView to center the map and bound the POI search, then drawServiceArea to place
 * the draggable location marker and fill boundaryPoints with the city outline. When the user
 * confirms, sureAddress checks the marker against boundaryPoints. It then either reuses the stored
 * address or reverse geocodes the point, and returnResult packs the LocationProvider's location
 * into a result intent, saves it and closes the screen. Listener objects built with this activity
 * are attached to the map, the search box and the location provider.
 */
package com.evvetec.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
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

public class LocationYZMapActivity extends Activity {

	/**
	 * 地图控制器
	 */
	BaiduMap baiduMap = null;

	/**
	 * 地图视图
	 */
	MapView mapView = null;

	/**
	 * 地图状态
	 */
	MapStatus mapStatus;

	/**
	 * 当前地址标示
	 */
	Marker locationMarker;

	/**
	 * addressMarkerOptions中保存有title(location.getStreet()+"#"+location
	 * .getAddress())
	 */
	MarkerOptions addressMarkerOptions;

	/**
	 * Set by showDragTip to the tip shown above the location marker.
	 */
	InfoWindow infoWindow;

	BitmapDescriptor locationMarkerIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.location_marker);
	/**
	 * Ten marker icons, A through J; drawServiceArea adds each as an invisible marker and
	 * onDestroy recycles them.
	 */
	BitmapDescriptor markerIconA = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
	BitmapDescriptor markerIconB = BitmapDescriptorFactory.fromResource(R.drawable.icon_markb);
	BitmapDescriptor markerIconC = BitmapDescriptorFactory.fromResource(R.drawable.icon_markc);
	BitmapDescriptor markerIconD = BitmapDescriptorFactory.fromResource(R.drawable.icon_markd);
	BitmapDescriptor markerIconE = BitmapDescriptorFactory.fromResource(R.drawable.icon_marke);
	BitmapDescriptor markerIconF = BitmapDescriptorFactory.fromResource(R.drawable.icon_markf);
	BitmapDescriptor markerIconG = BitmapDescriptorFactory.fromResource(R.drawable.icon_markg);
	BitmapDescriptor markerIconH = BitmapDescriptorFactory.fromResource(R.drawable.icon_markh);
	BitmapDescriptor markerIconI = BitmapDescriptorFactory.fromResource(R.drawable.icon_marki);
	BitmapDescriptor markerIconJ = BitmapDescriptorFactory.fromResource(R.drawable.icon_markj);

	PoiSearch poiSearch = null;
	PoiBoundSearchOption poiBoundOption;
	/**
	 * Holds the ten hidden marker options added by drawServiceArea, in icon order A to J.
	 */
	List<OverlayOptions> overlayOptionsList = new ArrayList<OverlayOptions>();
	OverlayManager overlayManager;

	private Intent intent;

	private TextView commonAddressView;

	TextView commonCityView;

	LocationProvider locationProvider;
	/**
	 * Read from the LocationProvider in onCreate; initMapView takes its stored position and street
	 * from here.
	 */
	Location location;

	/**
	 * 正在保存地址的对话框
	 */
	LoadingDialog saveAddressDialog;

	/**
	 * 自动定位中的对话框
	 */
	LoadingDialog locatingDialog;

	/**
	 * 用于标记当前位置
	 */
	LatLng currentLatLng;

	/**
	 * 所请求进来时的Activity标识(用于返回结果)
	 */
	String lastActivity = "";

	String addressTag = "";

	/**
	 * 用户点击的地址搜索
	 */
	AutoCompleteTextView searchText = null;

	/**
	 * 多边形边界点
	 */
	List<LatLng> boundaryPoints;

	/**
	 * Sent back as the city extra by returnResult.
	 */
	String cityName;

	/**
	 * 南通的中心点经纬度
	 */
	static final LatLng nantongCenter = new LatLng(32.030094, 120.872076);

	/**
	 * 靖江的中心点经纬度
	 */
	static final LatLng jingjiangCenter = new LatLng(32.022907, 120.276603);

	/**
	 * 扬州的中心点经纬度
	 */
	static final LatLng yangzhouCenter = new LatLng(32.363013, 119.419154);

	/**
	 * Registered in onCreate for the action.refreshAddressMaps broadcast; receiverRegistered lets
	 * onDestroy unregister it only while it is registered.
	 */
	private BroadcastReceiver refreshReceiver = new MapReloadReceiver(this);
	private Boolean receiverRegistered;

	/**
	 * 初始化地图服务
	 * 
	 * @param center
	 */
	final void initMapView(LatLng center, final String cityid) {
		// With a stored position, the map opens on it and the search box shows its street.
		// addressMarkerOptions records the street and address joined by '#', so sureAddress can
		// reuse them without a reverse geocode.
		if (location.hasLocation()) {
			currentLatLng = new LatLng(location.getLat(), location.getLgt());
			searchText.setText(location.getStreet());
			addressMarkerOptions = new MarkerOptions().position(currentLatLng).title(
					location.getStreet() + "#" + location.getAddress());
		}
		if (currentLatLng != null) {
			mapStatus = new MapStatus.Builder().zoom(15).target(currentLatLng).build();
		} else {
			// With no known position, geocode results go to a dialog handler. Locating, with its
			// progress dialog, starts only when no street is stored either, and meanwhile the map
			// centers on the city center passed in.
			locationProvider.setGeoResultListener(new GeoSearchDialogHandler(LocationYZMapActivity.this));
			if (CommonUtil.isBlank(location.getStreet())) {
				locatingDialog.show();
				locationProvider.startLocating();
			}
			mapStatus = new MapStatus.Builder().zoom(15).target(center).build();
		}
		baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
		baiduMap.getUiSettings().setCompassEnabled(true);
		baiduMap.setOnMarkerDragListener(new YZMarkerDragListener(this));
		baiduMap.setOnMapLongClickListener(new YZMapLongClickListener(this));

		// Two corner points per city bound the POI search; an id outside the three adds no points.
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		// 初始化地点搜索
		poiBoundOption = new PoiBoundSearchOption();
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(new YZPoiSearchResultListener(this));
		if ("3206".equals(cityid)) {
			builder.include(new LatLng(32.133594, 121.033125));
			builder.include(new LatLng(31.855288, 120.749116));
		} else if ("3212".equals(cityid)) {
			builder.include(new LatLng(32.044816, 120.300969));
			builder.include(new LatLng(31.990565, 120.24434));
		} else if ("3210".equals(cityid)) {
			builder.include(new LatLng(32.392028, 119.509702));
			builder.include(new LatLng(32.400366, 119.440132));
		}

		poiBoundOption.bound(builder.build());
		// The watcher is attached last, after poiSearch and poiBoundOption have been set up above.
		searchText.addTextChangedListener(new LocationYZMapSearchWatcher(this));

	}

	/**
	 * 判断指定地址是否在服务范围内
	 * 
	 * @param point
	 * @return
	 */
	final boolean isInServiceArea(LatLng point) {
		// Point-in-polygon test against the outline filled by drawServiceArea, so that method must
		// have run first. Outside the area a toast asks the user to relocate and false is
		// returned.
		boolean inArea = locationProvider.isPointInPolygon(point, boundaryPoints);
		if (!inArea) {
			Toast.makeText(LocationYZMapActivity.this, "地址不在我们的服务范围内，请重新定位", Toast.LENGTH_SHORT).show();
		}
		return inArea;
	}

	/**
	 * 初始化覆盖物
	 * 
	 * @param center
	 */
	final void drawServiceArea(LatLng center, String cityid) {
		// zIndex 100 keeps the location marker above the ten hidden markers, whose zIndex runs
		// from 1 to 10.
		MarkerOptions locationMarkerOptions = new MarkerOptions().icon(locationMarkerIcon).zIndex(100);
		if (currentLatLng != null) {
			locationMarkerOptions.position(currentLatLng);
		} else {
			locationMarkerOptions.position(center);
		}
		locationMarker = (Marker) baiduMap.addOverlay(locationMarkerOptions);
		// Draggable so the user can move it; the drag listener set in initMapView receives the
		// moves.
		locationMarker.setDraggable(true);
		// A fresh list on each call; the chosen city's vertices fill it, and isInServiceArea tests
		// against it.
		boundaryPoints = new ArrayList<LatLng>();
		Log.i("cityid----------->>>>>>>>>>>>>", cityid);
		// 南通闭合范围
		if ("3206".equals(cityid)) {
			double[] vertexes = { 120.845754, 32.060584, 120.835261, 32.055688, 120.828794, 32.0492, 120.825488,
					32.043568, 120.822470, 32.037079, 120.803066, 32.027284, 120.807665, 32.02508, 120.822613, 32.027406,
					120.834686, 32.015773, 120.835405, 32.005975, 120.861806, 31.982763, 120.880377, 31.953367, 120.920885,
					31.960777, 120.952586, 31.940468, 120.965270, 31.934876, 120.965217, 31.928318, 120.960689, 31.910541,
					120.936255, 31.917714, 120.939202, 31.922725, 120.922547, 31.929758, 120.913869, 31.935707, 120.922727,
					31.951380, 120.922897, 31.981116, 120.937127, 32.039413, 120.928934, 32.048840, 120.910106, 32.061815,
					120.874089, 32.062492, 120.845754, 32.060584 };

			// Pairs are longitude then latitude here, so index i+1 holds the latitude: the first
			// pair gives LatLng(32.060584, 120.845754). The last pair repeats the first, so the
			// drawn line closes the outline.
			for (int i = 0; i < vertexes.length; i += 2) {
				LatLng p = new LatLng(vertexes[i + 1], vertexes[i]);
				boundaryPoints.add(p);
			}
			PolylineOptions polygonOptions = new PolylineOptions().width(2).color(Color.rgb(0xff, 0x33, 0)).points(boundaryPoints);
			baiduMap.addOverlay(polygonOptions);
		} else if ("3212".equals(cityid)) {
			double[] vertexes = { 120.273836, 32.044793, 120.299636, 32.036039, 120.298629, 32.021100, 120.285406, 31.987173,
					120.273621, 31.987908, 120.258673, 31.994278, 120.254074, 32.008853, 120.255511, 32.032365, 120.266722,
					32.042650, 120.273836, 32.044793 };

			// Same longitude-first layout as above; the last pair again repeats the first.
			for (int i = 0; i < vertexes.length; i += 2) {
				LatLng p = new LatLng(vertexes[i + 1], vertexes[i]);
				boundaryPoints.add(p);
			}
			PolylineOptions polygonOptions = new PolylineOptions().width(2).color(Color.rgb(0xff, 0x33, 0)).points(boundaryPoints);
			baiduMap.addOverlay(polygonOptions);
		} else if ("3210".equals(cityid)) {
			// 此处的点按纬度、经度的顺序排列
			double[] vertexes = { 32.425963, 119.419577, 32.426939, 119.460827, 32.399871, 119.479224, 32.369502, 119.455222,
					32.373405, 119.415265, 32.394749, 119.396580, 32.422672, 119.410809, 32.425963, 119.419577 };

			for (int i = 0; i < vertexes.length; i += 2) {
				// Latitude-first data, so the indexes are not swapped here.
				LatLng p = new LatLng(vertexes[i], vertexes[i + 1]);
				boundaryPoints.add(p);
			}
			PolylineOptions polygonOptions = new PolylineOptions().width(2).color(Color.rgb(0xff, 0x33, 0)).points(boundaryPoints);
			baiduMap.addOverlay(polygonOptions);
		}
		BitmapDescriptor[] bitmapDescriptors = { markerIconA, markerIconB, markerIconC, markerIconD, markerIconE, markerIconF,
				markerIconG, markerIconH, markerIconI, markerIconJ };
		// Each icon becomes an invisible marker at the city center with zIndex i+1, so A gets 1
		// and J gets 10, and is also kept in overlayOptionsList.
		for (int i = 0; i < bitmapDescriptors.length; i++) {
			MarkerOptions markerOptions = new MarkerOptions().position(center).icon(bitmapDescriptors[i]).zIndex(i + 1);
			markerOptions.visible(false);
			baiduMap.addOverlay(markerOptions);
			baiduMap.setOnMarkerClickListener(new YZMarkerClickListener(this));
			overlayOptionsList.add(markerOptions);
		}
		// The overlay manager is built over this map, and removeFromMap is called on it straight
		// away.
		overlayManager = new MarkerOverlayManager(LocationYZMapActivity.this, baiduMap);
		overlayManager.removeFromMap();
	}

	/**
	 * 在当前地址标示上方显示可拖动的提示
	 * 
	 * @param activity
	 */
	static void showDragTip(LocationYZMapActivity activity) {
		// Projects the marker to screen pixels, moves 127 pixels up (screen y grows downward) and
		// projects back. The tip therefore stays a fixed pixel distance above the marker at the
		// current zoom.
		Point point = activity.baiduMap.getProjection().toScreenLocation(activity.locationMarker.getPosition());
		point.y -= 127;
		LatLng tipLatLng = activity.baiduMap.getProjection().fromScreenLocation(point);
		Button button = new Button(activity.getApplicationContext());
		button.setBackgroundResource(R.drawable.popup);
		button.setText("长按就能拖动哦");
		// The info window shows this inflated layout view at the shifted point.
		View view = activity.getLayoutInflater().inflate(R.layout.location_map_infowindow, null);
		activity.infoWindow = new InfoWindow(view, tipLatLng, null);
		activity.baiduMap.showInfoWindow(activity.infoWindow);
	}

	/**
	 * 根据上一个跳转到此的Activity，返回用户经纬度
	 */
	final void returnResult() {
		// Result code 11 for addAddress and 12 for updateAddress; any other caller gets no result
		// set. userMappoint puts longitude first: lgt 120.87 and lat 32.03 give "120.87,32.03".
		if ("addAddress".equals(lastActivity)) {
			Intent data = new Intent();
			data.putExtra("userMappoint",
					locationProvider.getLocation().getLgt() + "," + locationProvider.getLocation().getLat());
			data.putExtra("addAddressCity", cityName);
			data.putExtra("addAddress", locationProvider.getLocation().getAddress());
			data.putExtra("addAddressLocation", locationProvider.getLocation().getStreet());
			data.putExtra("addAddressDetail", locationProvider.getLocation().getAddress_detail());
			setResult(11, data);
		}

		if ("updateAddress".equals(lastActivity)) {
			Intent data = new Intent();
			data.putExtra("userMappoint",
					locationProvider.getLocation().getLgt() + "," + locationProvider.getLocation().getLat());
			data.putExtra("updateAddressCity", cityName);
			data.putExtra("updateAddress", locationProvider.getLocation().getAddress());
			data.putExtra("updateAddressLocation", locationProvider.getLocation().getStreet());
			data.putExtra("updateAddressDetail", locationProvider.getLocation().getAddress_detail());
			setResult(12, data);
		}
		saveAddressDialog.dismiss();
		// The city id stored under cityid_return_s is attached before the location is saved as a
		// recently used address.
		String cityId = CommonUtil.getPref(LocationYZMapActivity.this, "cityid_return_s");
		locationProvider.getLocation().setCityid(cityId);// 在此给cityid赋值
		locationProvider.saveNearUseAddress(locationProvider.getLocation());
		// When opened from HomeActivity, it returns to HomePagesActivity and clears the screens
		// above it. Otherwise the LocationActivity instance, if there is one, is closed as well.
		if ("HomeActivity".equals(getIntent().getStringExtra("activity"))) {
			Intent i = new Intent(this, HomePagesActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		} else {
			if (LocationActivity.instance != null) {
				LocationActivity.instance.finish();
			}
		}
		finish();
	}

	public void autoLocateClick(View v) {
		locatingDialog.show();
		// A manual relocate sends results to the marker handler, not to the dialog handler set in
		// initMapView.
		locationProvider.setGeoResultListener(new GeoSearchMarkerHandler(LocationYZMapActivity.this));
		locationProvider.startLocating();
	}

	public void cancel(View v) {
		finish();
		return;
	}

	public void commonAddressClick(View v) {
		Intent intent = new Intent(this, AddressActivity.class);
		intent.putExtra("lastClick", "commonAddressClick");
		startActivity(intent);
	}

	public void commonCityClick(View v) {
		Intent commonCityIntent = new Intent(this, ChooseCityActivity.class);
		// Passes lastActivity on so the city screen knows the original caller.
		commonCityIntent.putExtra("lastActivity", lastActivity);
		startActivity(commonCityIntent);
	}

	/**
	 * 当用户确认了地址，记录其经纬度、地址等
	 * 
	 * @param v
	 */
	public void sureAddress(View v) {
		// The save dialog is dismissed below when the point is outside the area, and inside
		// returnResult on the reuse path.
		saveAddressDialog.show();
		LatLng ll = locationMarker.getPosition();
		boolean inArea = isInServiceArea(ll);

		if (inArea) {
			// Exact double comparison: the marker must sit on the very spot addressMarkerOptions
			// recorded, so any drag falls through to reverse geocoding.
			if (addressMarkerOptions != null && ll.latitude == addressMarkerOptions.getPosition().latitude
					&& ll.longitude == addressMarkerOptions.getPosition().longitude) {
				Location location = new Location();
				location.setLat(ll.latitude);
				location.setLgt(ll.longitude);
				// The title has the form street#address, so "A#B" gives street A and address B; a
				// title without '#' sets only the street.
				String[] infos = addressMarkerOptions.getTitle().split("#");
				location.setStreet(infos[0]);
				if (infos.length > 1) {
					location.setAddress(infos[1]);
				}
				// returnResult reads the provider's location, so it is set before that call.
				locationProvider.setLocation(location);
				returnResult();
			} else {
				// A moved marker is reverse geocoded, and the results go to the error-handling
				// listener.
				locationProvider.setGeoResultListener(new GeoSearchErrorHandler(LocationYZMapActivity.this));
				locationProvider.reverseGeocode(ll);
			}
		} else {
			saveAddressDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.location_map);
		// 自定义标题
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.location_search_title);
		mapView = (MapView) findViewById(R.id.bmapView);
		// 去掉百度地图自带的控件
		mapView.removeViewAt(2);
		mapView.removeViewAt(1);

		// 显示地址的输入框
		searchText = (AutoCompleteTextView) findViewById(R.id.searchText);
		baiduMap = mapView.getMap();
		locationProvider = LocationProvider.getInstance(this);
		location = locationProvider.getLocation();
		saveAddressDialog = new LoadingDialog(LocationYZMapActivity.this, "保存地址中");
		locatingDialog = new LoadingDialog(LocationYZMapActivity.this, "自动定位中...");
		intent = getIntent();
		// The launching intent must carry extras: lastActivity chooses the result code in
		// returnResult, and cityid chooses the city.
		Bundle bundle = intent.getExtras();
		lastActivity = bundle.getString("lastActivity");

		commonAddressView = (TextView) findViewById(R.id.commonAddress);
		// The common-address entry is shown only when the caller marks the user as logged in.
		if (getIntent().getBooleanExtra("islogin", false)) {
			commonAddressView.setVisibility(View.VISIBLE);
		}
		commonCityView = (TextView) findViewById(R.id.commonCity);
		// Set before initMapView, which may show the locating dialog.
		locatingDialog.setOnDismissListener(new DialogDismissListener(LocationYZMapActivity.this));
		String cityid = bundle.getString("cityid");
		// Only ids 3206, 3212 and 3210 set up the map, overlays and city label. initMapView runs
		// before drawServiceArea because drawServiceArea reads the currentLatLng that initMapView
		// sets.
		if ("3206".equals(cityid)) {
			initMapView(nantongCenter, "3206");// 初始化地图
			drawServiceArea(nantongCenter, "3206");// 绘制服务覆盖物
			commonCityView.setText("南通V");// 城市切换按钮
		} else if ("3212".equals(cityid)) {
			// 靖江的中心点经纬度
			initMapView(jingjiangCenter, "3212");
			drawServiceArea(jingjiangCenter, "3212");
			commonCityView.setText("靖江V");
		} else if ("3210".equals(cityid)) {
			// 扬州的中心点经纬度
			initMapView(yangzhouCenter, "3210");
			drawServiceArea(yangzhouCenter, "3210");
			commonCityView.setText("扬州V");
		}

		// Registration is recorded in receiverRegistered so onDestroy knows to unregister.
		IntentFilter refreshFilter = new IntentFilter();
		refreshFilter.addAction("action.refreshAddressMaps");
		this.registerReceiver(refreshReceiver, refreshFilter);
		receiverRegistered = true;

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
		// The marker icons are recycled only after the map view has been destroyed.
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
		locationMarkerIcon.recycle();
		// Only the three cities' maps make a POI search
		if (poiSearch != null) {
			poiSearch.destroy();
		}
		// 取消注册广播接收者
		if (receiverRegistered) {
			unregisterReceiver(refreshReceiver);
			receiverRegistered = false;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always stops the location provider. If the locating dialog is open, only the dialog
		// closes and the key is consumed; otherwise the screen handles back as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			locationProvider.stopLocating();
			if (locatingDialog.isShowing()) {
				locatingDialog.dismiss();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
