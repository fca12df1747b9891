/*
 * Runs a map screen where the user places a draggable marker to choose a delivery address, checks
 * it against a fixed boundary polygon and returns it to the calling screen. onCreate wires the
 * views and the shared LocationProvider, then calls initMap to pick the starting centre and
 * listeners, then drawOverlays to add the markers and the boundary polyline. That order matters
 * because drawOverlays reads the locatedPoint set by initMap. Map, drag, search and geocode events
 * go to LocationYYY* classes built with this activity. Confirming runs sureAddress, which ends in
 * finishWithAddress or a reverse-geocode request.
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
 * 地图选址页面：定位到用户坐标，支持自动定位和搜索，
 * 用折线标示配送的范围。
 */
public class LocationYYYMapActivity extends Activity {

	BaiduMap baiduMap = null;
	MapView mapView = null;
	BitmapDescriptor locationMarkerIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.location_marker);
	
	/**
	 * Ten letter icons A to J, used by the hidden markers that drawOverlays adds with z-index 1 to
	 * 10; onDestroy recycles each one.
	 */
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
	/**
	 * Created in drawOverlays; its position is what sureAddress validates and saves, and
	 * showDragTip anchors its tip to it.
	 */
	Marker dragMarker;
	
	LocationProvider locationProvider;
	
	/**
	 * Set to true only after registerReceiver succeeds in onCreate, so onDestroy unregisters at
	 * most once.
	 */
	private Boolean receiverRegistered;


	LoadingDialog locatingDialog;
	LoadingDialog saveDialog;
	
	
	/**
	 * Starting map centre when no located point exists, and the initial position of every letter
	 * marker.
	 */
	static final LatLng defaultCenter = new LatLng(32.363013,119.419154);
	
	
	List<LatLng> routePoints;//扬州城区范围，作为配送范围的判断
	/**
	 * Keeps the options of the ten hidden letter markers in the order A to J.
	 */
	List<OverlayOptions> markerOverlays = new ArrayList<OverlayOptions>();
	
	Location location;
	/**
	 * Non-null only once the stored location has coordinates; drawOverlays then places the drag
	 * marker here instead of at the centre.
	 */
	LatLng locatedPoint;	
	MapStatus mapStatus;
	private Intent launchIntent;
	private TextView commonAddressView;
	TextView commonCityView;

	String pendingText = "";
	String lastActivity = "";
	String city;
	
	AutoCompleteTextView searchText = null;
	/**
	 * Its title holds street and address joined by "#", which sureAddress splits back apart.
	 */
	MarkerOptions addressMarkerOptions;
	
	PoiBoundSearchOption poiSearchOption;
	
	OverlayManager overlayManager;
	
	InfoWindow infoWindow;
	private BroadcastReceiver refreshReceiver = new LocationYYYCityChangeReceiver(this);

	/**
	 * Centres the map at zoom 15 on the stored location if it has one, otherwise on center, and
	 * registers the map, POI-search and text-watcher listeners.
	 */
	final void initMap(LatLng center) {
		
		if(location.hasLocation()){
			locatedPoint = new LatLng(location.getLat(),location.getLgt());
			searchText.setText(location.getStreet());
			addressMarkerOptions = new MarkerOptions().position(locatedPoint).title(location.getStreet()+"#"+location.getAddress());
		}
		if(locatedPoint!=null){
			mapStatus = new MapStatus.Builder().zoom(15).target(locatedPoint).build();
		}else{
			locationProvider.setGeoResultListener(new LocationYYYGeocodeMarkerListener(this));
			// Auto-location starts only when no street is known; until a fix arrives the map is
			// centred on the passed center.
			if(CommonUtil.isBlank(location.getStreet())){
				locatingDialog.show();
				locationProvider.startLocating(); 
			}
			
			mapStatus = new MapStatus.Builder().zoom(15).target(center).build();
		}
		baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
		
		baiduMap.getUiSettings().setCompassEnabled(true);
		baiduMap.setOnMarkerDragListener(new LocationYYYMarkerDragListener(this));
		baiduMap.setOnMapLongClickListener(new LocationYYYLongClickListener(this));
		
		// The search bound is the box that LatLngBounds builds around the two fixed points,
		// whatever their order.
		LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
		poiSearchOption = new PoiBoundSearchOption();
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(new LocationYYYPoiSearchListener(this));
		LatLng southwest = new LatLng(32.392028,119.509702);
		LatLng northeast = new LatLng(32.400366,119.440132);
		boundsBuilder.include(southwest);
		boundsBuilder.include(northeast);
		
		poiSearchOption.bound(boundsBuilder.build());
		
		searchText.addTextChangedListener(new LocationYYYSearchWatcher(this));
		
	}

	
	/**
	 * Result code 11 goes with "addAddress" and 12 with "updateAddress"; any other lastActivity
	 * sets no result. Before finishing, the location is saved as a recent address with the city id
	 * from preferences.
	 */
	final void finishWithAddress(){
		if("addAddress".equals(lastActivity)){
			Intent intent = new Intent();
			// The point is written longitude first, e.g. lng 119.42 and lat 32.39 give
			// "119.42,32.39".
			intent.putExtra("userMappoint", locationProvider.getLocation().getLgt()+","+locationProvider.getLocation().getLat());
			intent.putExtra("addAddressCity", city);
			intent.putExtra("addAddress", locationProvider.getLocation().getAddress());
			intent.putExtra("addAddressLocation", locationProvider.getLocation().getStreet());
			intent.putExtra("addAddressDetail", locationProvider.getLocation().getAddress_detail());
			setResult(11,intent);		
		}
		
		
		if("updateAddress".equals(lastActivity)){
			Intent intent = new Intent();
			intent.putExtra("userMappoint", locationProvider.getLocation().getLgt()+","+locationProvider.getLocation().getLat());
			intent.putExtra("updateAddressCity", city);
			intent.putExtra("updateAddress", locationProvider.getLocation().getAddress());
			intent.putExtra("updateAddressLocation", locationProvider.getLocation().getStreet());
			intent.putExtra("updateAddressDetail", locationProvider.getLocation().getAddress_detail());
			setResult(12,intent);	
		}
		
		saveDialog.dismiss();
		String  cityId = CommonUtil.getPref(this, "cityid_return_s");
		locationProvider.getLocation().setCityid(cityId);
		locationProvider.saveNearUseAddress(locationProvider.getLocation());
		// Returning to home clears the activities above it; otherwise the LocationActivity
		// instance, if one is still alive, is closed as well.
		if ("HomeActivity".equals(getIntent().getStringExtra("activity"))) {
			Intent intent = new Intent(this, HomePagesActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else {
			if(LocationActivity.instance!=null)
				LocationActivity.instance.finish();
		}
		
		finish();
	}
	
	
	/**
	 * Must run after initMap, since it reads locatedPoint; it fills routePoints, which
	 * isInServiceArea needs.
	 */
	final void drawOverlays(LatLng center){
		// 画标记
		OverlayOptions option;
		MarkerOptions markerOptions ;
		// Z-index 100 keeps the drag marker above the letter markers at 1 to 10.
		markerOptions = new MarkerOptions().icon(locationMarkerIcon).zIndex(100);	
		if(locatedPoint!=null){
			markerOptions.position(locatedPoint);
		}else{
			markerOptions.position(center);
		}
		option = markerOptions;
		dragMarker = (Marker) baiduMap.addOverlay(option);
		dragMarker.setDraggable(true);
		
		routePoints = new ArrayList<LatLng>();
		// Pairs are stored longitude first; the loop swaps them into LatLng(lat, lng), e.g. i = 0
		// gives LatLng(32.425963, 119.419577). The last pair repeats the first, so the eight
		// points draw a closed outline.
		double[] yzLatLgt = {119.419577,32.425963,119.460827,32.426939,119.479224,32.399871,119.455222,32.369502,
		119.415265,32.373405,119.396580,32.394749,119.410809,32.422672,119.419577,32.425963	};
		// The array has an even length of 16, so i + 1 stays in range on every step.
		for (int i = 0; i < yzLatLgt.length; i+=2) {
			LatLng latLng = new LatLng(yzLatLgt[i+1], yzLatLgt[i]);
			routePoints.add(latLng);
		}
		OverlayOptions ooPolyline = new PolylineOptions().width(2).color(Color.rgb(0xFF, 0x33, 0x00)).points(routePoints);
		//添加
		baiduMap.addOverlay(ooPolyline);
		
		
		BitmapDescriptor markerIcons[] = {
			markerIconA,markerIconB,markerIconC,markerIconD,markerIconE,
			markerIconF,markerIconG,markerIconH,markerIconI,markerIconJ	
		};
      
		
		for(int count= 0;count<markerIcons.length;count++){
			
			// The letter markers all start at center and hidden; their options are kept in
			// markerOverlays.
			option = new MarkerOptions().position(center).icon(markerIcons[count]).zIndex(count+1);
		    markerOptions = (MarkerOptions) option;
		    markerOptions.visible(false);
		    baiduMap.addOverlay(option);
			// Each pass sets a new click listener, replacing the previous one, so the one set on
			// the last pass is the one the map keeps.
			baiduMap.setOnMarkerClickListener(new LocationYYYMarkerClickListener(this));
			markerOverlays.add(option);
		}
		// The manager is built only after all overlays exist; removeFromMap then clears the
		// overlays it manages.
		overlayManager  = new LocationYYYOverlayManager(LocationYYYMapActivity.this,baiduMap);
		overlayManager.removeFromMap();
		
	}

	// 在拖动标记上方显示提示窗口
	static void showDragTip(LocationYYYMapActivity activity){
		// Converts the marker to screen pixels, moves up 127 pixels so the tip sits above the
		// icon, and converts back to a map coordinate.
		Point point = activity.baiduMap.getProjection().toScreenLocation(activity.dragMarker.getPosition());
		point.y -= 127;
		LatLng tipPosition = activity.baiduMap.getProjection().fromScreenLocation(point);
		Button button = new Button(activity.getApplicationContext());
		button.setBackgroundResource(R.drawable.popup);
		button.setText("长按就能拖动哦");
		View view = activity.getLayoutInflater().inflate(R.layout.location_map_infowindow, null);
		activity.infoWindow = new InfoWindow(view, tipPosition, null);
		activity.baiduMap.showInfoWindow(activity.infoWindow);
	}

	/**
	 * Returns the polygon test from LocationProvider against routePoints and shows a toast when
	 * the point falls outside.
	 */
	final boolean isInServiceArea(LatLng latLng){

		boolean isIn = locationProvider.isPointInPolygon(latLng, routePoints);
		if(!isIn){
			Toast.makeText(this, "地址不在我们的服务范围内，请重新定位", Toast.LENGTH_SHORT).show();
		}
		
		return isIn;
	}

	/**
	 * The listener is swapped before locating starts, so this fix goes to the reverse-geocode
	 * listener rather than the one set in initMap.
	 */
	public void autoLocateClick(View v){
		locatingDialog.show();
		locationProvider.setGeoResultListener(new LocationYYYReverseGeocodeListener(this));
		locationProvider.startLocating();		
	}
	
	public void cancel(View view) {
		finish();
	}
	
	public void commonAddressClick(View v){
		Intent intent = new Intent(LocationYYYMapActivity.this, AddressActivity.class);
		intent.putExtra("lastClick", "commonAddressClick");
		startActivity(intent);
	}
	public void commonCityClick(View v){
		Intent intent = new Intent(LocationYYYMapActivity.this, ChooseCityActivity.class);
		intent.putExtra("lastActivity", lastActivity);
		startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
			
		// Custom title features must be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.location_map);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.location_search_title);		
		mapView = (MapView) findViewById(R.id.bmapView);
		// 移除地图自带的子控件
		mapView.removeViewAt(2);
		mapView.removeViewAt(1);
		searchText = (AutoCompleteTextView)findViewById(R.id.searchText);
		baiduMap = mapView.getMap();
		locationProvider = LocationProvider.getInstance(this);
		location = locationProvider.getLocation();
		saveDialog = new LoadingDialog(this, "保存地址中");
		locatingDialog = new LoadingDialog(this, "自动定位中...");
		launchIntent  = getIntent();
		Bundle bundle = launchIntent.getExtras();
		// Expects extras to be present; lastActivity later picks the result keys and code in
		// finishWithAddress.
		lastActivity = bundle.getString("lastActivity");
		commonAddressView = (TextView) findViewById(R.id.commonAddress);
		if(getIntent().getBooleanExtra("islogin", false))
			commonAddressView.setVisibility(View.VISIBLE);
		commonCityView = (TextView) findViewById(R.id.commonCity);
		locatingDialog.setOnDismissListener(new LocationYYYDismissListener(this));
		
		
		bundle.getString("cityid");
		initMap(defaultCenter);
		drawOverlays(defaultCenter);
		commonCityView.setText("扬州V");
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.refreshAddressMaps");
		registerReceiver(refreshReceiver, filter );
		receiverRegistered = true;
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void onDestroy() {
		// The map view is destroyed before the icons it may still draw are recycled.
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
		locationMarkerIcon.recycle();
		poiSearch.destroy();
		if(receiverRegistered){
			unregisterReceiver(refreshReceiver);
			receiverRegistered = false;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back stops any running fix; if the locating dialog is open, only the dialog closes and
		// the key is consumed so the screen stays.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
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

	/**
	 * Shows the save dialog, rejects points outside the boundary, then either reuses the known
	 * address or asks for a reverse geocode of the marker.
	 */
	public void sureAddress(View view){
		saveDialog.show();
		LatLng inputPosition = dragMarker.getPosition();
		if(!isInServiceArea(inputPosition)){
			saveDialog.dismiss();
			return;
		}
			
		// Exact equality holds only while the marker has not been moved off the stored address, so
		// that address is reused with no geocoding.
		if(addressMarkerOptions!=null && inputPosition.latitude==addressMarkerOptions.getPosition().latitude&&inputPosition.longitude==addressMarkerOptions.getPosition().longitude){
			Location location = new Location();
			location.setLat(inputPosition.latitude);
			location.setLgt(inputPosition.longitude);
			String name = addressMarkerOptions.getTitle();
			// "Wenchang Rd#No. 8" gives street "Wenchang Rd" and address "No. 8"; a title without
			// "#" sets only the street.
			String[] split = name.split("#");
			location.setStreet(split[0]);
			if(split.length>1)
				location.setAddress(split[1]);
			locationProvider.setLocation(location);
			finishWithAddress();
		}else{
			// Any other marker position is resolved through this listener.
			locationProvider.setGeoResultListener(new LocationYYYGeocodeToastListener(this));
			locationProvider.reverseGeocode(inputPosition);
		}
	}
}
