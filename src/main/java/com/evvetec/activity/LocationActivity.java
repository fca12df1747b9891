/*
 * Lets the user pick an address. It lists nearby addresses from LocationProvider and sets up a
 * common-address list, then starts a UserLogin request with LocationLoadCallback while a loading
 * dialog shows. A static instance points at the live screen and is cleared on destroy only if no
 * newer screen replaced it. goToLocationMap passes login state, city id and origin on to
 * LocationMapActivity.
 */
package com.evvetec.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.adapter.LocationAdapter;
import com.evvetec.bean.Location;
import com.evvetec.dialog.LoadingDialog;
import com.evvetec.http.UserLogin;
import com.evvetec.util.LocationProvider;

import java.util.List;

public class LocationActivity extends Activity {

	private TextView titleView;
	/**
	 * Overwritten by each onCreate, so it always refers to the most recently created screen.
	 */
	public static LocationActivity instance = null; 
	private String fromActivity;
	
	/**
	 * The only place loggedIn becomes true; until it is called, goToLocationMap sends "islogin" as
	 * false.
	 */
	void markLoggedIn() {
		loggedIn = true;
	}
	
	public void backClick(View view) {
		finish();
	}
	
	LoadingDialog loadingDialog;
	
	public void goToLocationMap(View view) {
		Intent intent = new Intent(LocationActivity.this, LocationMapActivity.class);
		intent.putExtra("islogin", loggedIn);
		intent.putExtra("cityid", cityId);
		// Only the exact string "HomeActivity" is forwarded. HomePagesActivity's location button
		// sends only cityid, so from there this extra is left out.
		if ("HomeActivity".equals(fromActivity)) {
			intent.putExtra("activity", "HomeActivity");
		}
		startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The custom title must be requested before setContentView, and super.onCreate runs here
		// only after all setup.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.location);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.common_normal_title);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getResources().getString(R.string.location));
		locationProvider = LocationProvider.getInstance(this);
		chooseCityView = (TextView) findViewById(R.id.choose_city_textView);
		Intent intent = getIntent();
		// Null when the caller sends no cityid, and it is passed on to the map screen unchanged.
		cityId = intent.getStringExtra("cityid");
		chooseCityView.setText("使用地图定位");
		nearAddresses = locationProvider.getNearUseAddressList();
		nearUserList = (ListView) findViewById(R.id.nearUserList);
		nearUserList.setAdapter(new LocationAdapter(this, nearAddresses));
		commonUseList = (ListView) findViewById(R.id.commonUseList);
		commonUseLayout = findViewById(R.id.commonUse);
		loadingDialog = new LoadingDialog(this,"正在加载中..");
		loadingDialog.show();
		// The dialog is shown before the request so it covers the loading time.
		new UserLogin(this, new LocationLoadCallback(this)).login(addressUrl);
		nearUserList.setOnItemClickListener(new NearAddressItemClickListener(this));
		commonUseList.setOnItemClickListener(new AddressItemClickListener(this));
		instance = this;
		fromActivity = intent.getStringExtra("activity");
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// A newer screen may have taken the place already
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
	private final String addressUrl = "http://203.0.113.10:6060/AndroidServer/location/searchUserAddress";
	private ListView nearUserList;
	private List<Location> nearAddresses;
	ListView commonUseList;
	List<Location> commonAddresses;
	private TextView chooseCityView;
	private String cityId;
	View commonUseLayout;
	LocationProvider locationProvider;
	boolean loggedIn;
}
