/*
 * Lets the user pick an address on a map, limited to a server-defined service area. onCreate sends
 * the city id to the server, and the city callback is then expected to call setCityBounds and
 * drawServiceArea, which place a draggable marker and draw the area's border lines. Dragging,
 * long-pressing, searching or auto-locating moves the marker. sureAddress checks that the marker
 * is inside the area, resolves its address and calls finishWithAddress, which returns the address
 * to the caller as a result. A broadcast receiver is registered in onCreate and unregistered once
 * in onDestroy.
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
import com.evvetec.http.HttpRequester;
import com.evvetec.util.CommonUtil;
import com.evvetec.util.LocationProvider;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LocationMapActivity extends Activity {
	
	/**
	 * Hidden by default; onCreate shows it only when the launching intent carries "islogin" set to
	 * true.
	 */
	private TextView commonAddressView;
	
	private Intent launchIntent;
	
	/**
	 * Set true when refreshReceiver is registered, so that onDestroy unregisters it only once.
	 */
	private Boolean receiverRegistered;
	
	// 地图
	BaiduMap baiduMap = null;
	MapView mapView = null;
	// 位图
	BitmapDescriptor markIconA = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);  
	BitmapDescriptor markIconB = BitmapDescriptorFactory.fromResource(R.drawable.icon_markb);  
	BitmapDescriptor markIconC = BitmapDescriptorFactory.fromResource(R.drawable.icon_markc);  
	BitmapDescriptor markIconD = BitmapDescriptorFactory.fromResource(R.drawable.icon_markd);  
	BitmapDescriptor markIconE = BitmapDescriptorFactory.fromResource(R.drawable.icon_marke);  
	BitmapDescriptor markIconF = BitmapDescriptorFactory.fromResource(R.drawable.icon_markf);
	BitmapDescriptor markIconG = BitmapDescriptorFactory.fromResource(R.drawable.icon_markg);  
	BitmapDescriptor markIconH = BitmapDescriptorFactory.fromResource(R.drawable.icon_markh);  
	BitmapDescriptor markIconI = BitmapDescriptorFactory.fromResource(R.drawable.icon_marki);
	BitmapDescriptor markIconJ = BitmapDescriptorFactory.fromResource(R.drawable.icon_markj);
    BitmapDescriptor locationMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.location_marker);  
    // POI搜索
	PoiSearch poiSearch = null;
	// 覆盖物
	OverlayManager overlayManager;
	/**
	 * Holds the ten hidden marker options that drawServiceArea adds, in zIndex order 1 to 10.
	 */
	List<OverlayOptions> overlayOptionsList = new ArrayList<OverlayOptions>();
	// 地址选点
	MarkerOptions addressMarkerOptions;
	/**
	 * Caller tag from the intent extras; "addAddress" or "updateAddress" selects which result
	 * finishWithAddress returns.
	 */
	String lastActivity = "";
	// 地图状态
	MapStatus mapStatus;
	// 当前定位
	Location currentLocation;
	// 中心标记
	Marker centerMarker;
	// 标记框
	InfoWindow infoWindow;
	
	/**
	 * Set from the current location in setCityBounds; while null, the map centres on the city
	 * point and automatic locating starts.
	 */
	LatLng initialPoint;
	
	AutoCompleteTextView searchText = null;
	
	LocationProvider locationProvider;
	
	LoadingDialog saveDialog;
	
	LoadingDialog locatingDialog;
	
	TextView commonCityView;
	
	PoiBoundSearchOption poiSearchOption;
	
	/**
	 * Same "lng,lat-lng,lat:..." format that drawServiceArea parses; it must be set before
	 * isInServiceArea runs.
	 */
	String serviceAreaSpec;
	
	String placeholderText = "";
	
	String centerPointText, boundsPointText;
	
	List<LatLng> serviceAreaPoints, routePoints;
	
	ArrayList<NameValuePair> requestParams;
	
	String cityName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 把功能title引入这个activity
	  	requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.location_map);
		// 用自定义title
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.location_search_title);
		mapView = (MapView) findViewById(R.id.bmapView);
		// Index 2 is removed before index 1 so the second call still targets the original child at
		// position 1.
		mapView.removeViewAt(2);
		mapView.removeViewAt(1);
		searchText = (AutoCompleteTextView) findViewById(R.id.searchText);
		baiduMap = mapView.getMap();
		locationProvider = LocationProvider.getInstance(this);
		currentLocation = locationProvider.getLocation();
		saveDialog = new LoadingDialog(this, "保存地址中");
		locatingDialog = new LoadingDialog(this, "自动定位中...");
		launchIntent = getIntent();
		Bundle bundle = launchIntent.getExtras();
		lastActivity = bundle.getString("lastActivity");
		commonAddressView = (TextView) findViewById(R.id.commonAddress);
		boolean isLogined = getIntent().getBooleanExtra("islogin", false);
		if (isLogined) {
			commonAddressView.setVisibility(View.VISIBLE);
		}
		commonCityView = (TextView) findViewById(R.id.commonCity);
		locatingDialog.setOnDismissListener(new CityMapDismissListener(this));
		
		// 调取城市信息，城市编号补足为六位
		String cityId = bundle.getString("cityid");
		
		// Pads and trims the id to six characters. For example, "3201" becomes "320100" and then
		// stays "320100", while "320105" becomes "32010500" and is cut back to "320105". A null or
		// empty id is sent unchanged.
		if (cityId != null && !"".equals(cityId)) {
			cityId = cityId + "00";
			cityId = cityId.substring(0, 6);
		}
		
		// The server's answer goes to LocationMapCityRequestCallback, which owns the next step.
		HttpRequester cityRequester = new HttpRequester(this, new LocationMapCityRequestCallback(this));
		requestParams = new ArrayList<NameValuePair>();
		requestParams.add(new BasicNameValuePair("cityid", cityId));
		cityRequester.fetchWithParams("http://203.0.113.10:6060/AndroidServer/location/getMapPoints", requestParams);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.refreshAddressMaps");
		// The receiver field is already built by its field initializer, because initializers run
		// before onCreate.
		registerReceiver(refreshReceiver, filter);
		receiverRegistered = true;
		super.onCreate(savedInstanceState);
	} 
	
	
	@Override
	protected void onDestroy() {
		// 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		mapView.onDestroy();
		super.onDestroy();
		// 回收 bitmap 资源
		markIconA.recycle();
		// The icons are recycled only after mapView.onDestroy, so the map no longer draws them.
		markIconB.recycle();
		markIconC.recycle();
		markIconD.recycle();
		markIconE.recycle();
		markIconF.recycle();
		markIconG.recycle();
		markIconH.recycle();
		markIconI.recycle();
		markIconJ.recycle();
		locationMarkerIcon.recycle();
		// The POI search is made only once the server has answered the city
		if (poiSearch != null) {
			poiSearch.destroy();
		}
		if (receiverRegistered) {
			unregisterReceiver(refreshReceiver);
			receiverRegistered = false;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Builds the activity result from the location currently held by locationProvider. The result
	 * code is 11 for "addAddress" and 12 for "updateAddress"; no result is set for any other
	 * caller. It then stores the location as a recently used address under the city id saved in
	 * preferences, and finishes.
	 */
	final void finishWithAddress() {
		if ("addAddress".equals(lastActivity)) {
			Intent i = new Intent();
			i.putExtra("userMappoint", locationProvider.getLocation().getLgt() + ","
					+ locationProvider.getLocation().getLat());
			i.putExtra("addAddressCity", cityName);
			i.putExtra("addAddress", locationProvider.getLocation().getAddress());
			i.putExtra("addAddressLocation", locationProvider.getLocation().getStreet());
			i.putExtra("addAddressDetail", locationProvider.getLocation().getAddress_detail());
			setResult(11, i);
		}
		if ("updateAddress".equals(lastActivity)) {
			Log.i("yyyyy", locationProvider.getLocation().getCityid() + "=====>" + locationProvider.getLocation().getStreet());
			Intent i = new Intent();
			i.putExtra("userMappoint", locationProvider.getLocation().getLgt() + ","
					+ locationProvider.getLocation().getLat());
			i.putExtra("updateAddressCity", cityName);
			i.putExtra("updateAddress", locationProvider.getLocation().getAddress());
			i.putExtra("updateAddressLocation", locationProvider.getLocation().getStreet());
			i.putExtra("updateAddressDetail", locationProvider.getLocation().getAddress_detail());
			setResult(12, i);
		}
		saveDialog.dismiss();
		// The city id comes from the preference "cityid_return_s" and not from the chosen point.
		String cityId = CommonUtil.getPref(this, "cityid_return_s");
		locationProvider.getLocation().setCityid(cityId);
		locationProvider.saveNearUseAddress(locationProvider.getLocation());
		// When launched from the home screen, it returns there with CLEAR_TOP so the screens in
		// between are popped. Otherwise it closes LocationActivity, if one is alive.
		if ("HomeActivity".equals(getIntent().getStringExtra("activity"))) {
			Intent intent = new Intent(LocationMapActivity.this, HomePagesActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else {
			if (LocationActivity.instance != null)
				LocationActivity.instance.finish();
		}
		finish();
	}
	
	// 添加可拖动的定位标记、服务范围边线以及隐藏的选点标记
	final void drawServiceArea(LatLng point, String areaSpec) {
		MarkerOptions markerOptions = new MarkerOptions().icon(locationMarkerIcon).zIndex(100);
		// When the user's own location is known, the marker starts there; otherwise it starts at
		// the given point.
		if (initialPoint != null) {
			markerOptions.position(initialPoint);
		} else {
			markerOptions.position(point);
		}
		centerMarker = (Marker) baiduMap.addOverlay(markerOptions);
		centerMarker.setDraggable(true);
		double lng, lat;
		// areaSpec lists lines separated by ":", points separated by "-", and each point as
		// "lng,lat". For example, "118.1,32.0-118.2,32.1" gives one two-point line. Coordinates
		// are swapped into LatLng(lat, lng).
		for (int i = 0; i < areaSpec.split(":").length; i++) {
			routePoints = new ArrayList<LatLng>();
			String lineSpec = areaSpec.split(":")[i].trim();
			for (int j = 0; j < lineSpec.split("-").length; j++) {
				lng = Double.parseDouble(lineSpec.split("-")[j].split(",")[0].trim());
				lat = Double.parseDouble(lineSpec.split("-")[j].split(",")[1].trim());
				routePoints.add(new LatLng(lat, lng));
			}
			// Each line is drawn 2 pixels wide in orange-red (255, 51, 0).
			OverlayOptions polylineOptions = new PolylineOptions().width(2).color(Color.rgb(255, 51, 0)).points(routePoints);
			baiduMap.addOverlay(polylineOptions);
		}
		BitmapDescriptor[] markIcons = {markIconA, markIconB, markIconC, markIconD, markIconE, markIconF,
				markIconG, markIconH, markIconI, markIconJ};
		// Adds ten invisible markers at point, using icons A to J with zIndex 1 to 10, each kept
		// in overlayOptionsList.
		for (int i = 0; i < markIcons.length; i++) {
			MarkerOptions options = new MarkerOptions().position(point).icon(markIcons[i]).zIndex(i + 1);
			options.visible(false);
			baiduMap.addOverlay(options);
			baiduMap.setOnMarkerClickListener(new LocationMapMarkerClickListener(this));
			overlayOptionsList.add(options);
		}
		overlayManager = new LocationMapOverlayManager(this, baiduMap);
		// The overlay manager is emptied from the map right after it is created.
		overlayManager.removeFromMap();
	}
	
	// 设置地图中心、监听器以及POI搜索范围
	final void setCityBounds(LatLng cityPoint, String cityName, LatLng boundPoint1, LatLng boundPoint2) {
		// A known location fixes the start point and fills the search box. Its marker title stores
		// street and address joined by "#", which sureAddress splits again.
		if (currentLocation.hasLocation()) {
			initialPoint = new LatLng(currentLocation.getLat(), currentLocation.getLgt());
			searchText.setText(currentLocation.getStreet());
			addressMarkerOptions = new MarkerOptions().position(initialPoint).title(currentLocation.getStreet() + "#" + currentLocation.getAddress());
		}
		if (initialPoint != null) {
			mapStatus = new MapStatus.Builder().zoom(15.0f).target(initialPoint).build();
		} else {
			// With no known start point, it locates the device through CityCheckGeoListener with a
			// blocking dialog and centres on the city meanwhile.
			locationProvider.setGeoResultListener(new CityCheckGeoListener(this, cityName));
			locatingDialog.show();
			locationProvider.startLocating();
			mapStatus = new MapStatus.Builder().zoom(15.0f).target(cityPoint).build();
		}
		baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
		baiduMap.getUiSettings().setCompassEnabled(true);
		baiduMap.setOnMarkerDragListener(new LocationMapMarkerDragListener(this));
		baiduMap.setOnMapLongClickListener(new LocationMapLongClickListener(this));
		// The POI search is bounded by the rectangle that the two corner points span.
		LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
		poiSearchOption = new PoiBoundSearchOption();
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(new LocationMapPoiSearchListener(this));
		boundsBuilder.include(boundPoint1);
		boundsBuilder.include(boundPoint2);
		poiSearchOption.bound(boundsBuilder.build());
		searchText.addTextChangedListener(new LocationMapSearchWatcher(this));
	}
	
	/**
	 * Parses serviceAreaSpec in the same format as drawServiceArea, treats each ":" part as a
	 * polygon, and returns true at the first polygon that contains the point. It shows a toast and
	 * returns false when none do. The initial true value is always overwritten, because split
	 * returns at least one part.
	 */
	final boolean isInServiceArea(LatLng modelPoint) {
		boolean inBounds = true;
		double lng, lat;
		LatLng p;
		for (int i = 0; i < serviceAreaSpec.split(":").length; i++) {
			String polygonSpec = serviceAreaSpec.split(":")[i].trim();
			serviceAreaPoints = new ArrayList<LatLng>();
			for (int j = 0; j < polygonSpec.split("-").length; j++) {
				lng = Double.parseDouble(polygonSpec.split("-")[j].split(",")[0].trim());
				lat = Double.parseDouble(polygonSpec.split("-")[j].split(",")[1].trim());
				p = new LatLng(lat, lng);
				serviceAreaPoints.add(p);
			}
			inBounds = LocationProvider.isPointInPolygon(modelPoint, serviceAreaPoints);
			if (inBounds) {
				break;
			}
		}
		if (!inBounds) {
			Toast.makeText(this, "地址不在我们的服务范围内，请重新定位", Toast.LENGTH_SHORT).show();
		}
		return inBounds;
	}
	
	// 在定位标记上方显示提示框
	final void showDragHint() {
		// Moves the marker's screen position up by 127 pixels and converts it back to map
		// coordinates, so the hint window sits above the marker icon.
		Point point = baiduMap.getProjection().toScreenLocation(centerMarker.getPosition());
		point.y -= 127;
		LatLng hintPoint = baiduMap.getProjection().fromScreenLocation(point);
		Button button = new Button(getApplicationContext());
		button.setBackgroundResource(R.drawable.popup);
		button.setText("长按就能拖动哦");
		View view = getLayoutInflater().inflate(R.layout.location_map_infowindow, null);
		infoWindow = new InfoWindow(view, hintPoint, null);
		baiduMap.showInfoWindow(infoWindow);
	}
	
	/**
	 * Locating results go to LocationMapGeocodeMarkerListener, which is expected to move the
	 * marker.
	 */
	public void autoLocateClick(View v) {
		locatingDialog.show();	
		locationProvider.setGeoResultListener(new LocationMapGeocodeMarkerListener(this));
		locationProvider.startLocating();
	}
	
	public void cancel(View v) {
		finish();
	}
	
	public void commonAddressClick(View v) {
		Intent intent = new Intent(this, AddressActivity.class);
		intent.putExtra("lastClick", "commonAddressClick");
		startActivity(intent);
	}
	
	public void commonCityClick(View v) {
		Intent intent = new Intent(this, ChooseCityActivity.class);
		intent.putExtra("lastActivity", lastActivity);
		startActivity(intent);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always stops locating. If the locating dialog is open, it only closes the dialog
		// and consumes the key, so the screen stays. Otherwise default handling closes the
		// activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// 如果定位没结束是不能离开这个界面的
			locationProvider.stopLocating();
			if (locatingDialog.isShowing()) {
				locatingDialog.dismiss();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Shows the save dialog and rejects points outside the service area. If the marker still sits
	 * exactly on the point chosen in setCityBounds, the address is taken from the marker title
	 * with no lookup. For example, "Main St#No. 5" gives street "Main St" and address "No. 5"; a
	 * title without "#" sets only the street.
	 */
	public void sureAddress(View v) {
		saveDialog.show();
		final LatLng modelPoint = centerMarker.getPosition();
		if (!isInServiceArea(modelPoint)) {
			saveDialog.dismiss();
			return;
		}
		if (addressMarkerOptions != null && modelPoint.latitude == addressMarkerOptions.getPosition().latitude &&
				modelPoint.longitude == addressMarkerOptions.getPosition().longitude){
			Location loc = new Location();
			loc.setLat(modelPoint.latitude);
			loc.setLgt(modelPoint.longitude);
			String title = addressMarkerOptions.getTitle();
			String[] addresses = title.split("#");
			loc.setStreet(addresses[0]);
			if (addresses.length > 1) {
				loc.setAddress(addresses[1]);
			}
			locationProvider.setLocation(loc);
			finishWithAddress();
			return;
		}
		// For a moved marker, the address comes from a reverse geocode, and
		// LocationMapGeocodeToastListener handles the result.
		locationProvider.setGeoResultListener(new LocationMapGeocodeToastListener(this));
		locationProvider.reverseGeocode(modelPoint);
	}
	
	/**
	 * Handles the "action.refreshAddressMaps" broadcast registered in onCreate.
	 */
	private BroadcastReceiver refreshReceiver = new CityMapRefreshReceiver(this);
	
}
