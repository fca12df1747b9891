/*
 * Shows an editable form for an existing delivery address, prefilled from Intent extras, and lets
 * the user pick a new point on LocationMapActivity. The map round trip sends every current address
 * value out under update* keys. When result code 12 comes back, onActivityResult reads the chosen
 * point, address, location title and city id. The default toggle keeps defaultFlag at "1" or "0",
 * and saving is handed to UpdateAddressClickListener, which receives this activity.
 */
package com.evvetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.mapapi.model.LatLng;
import com.edmandroid.activity.R;
import com.evvetec.bean.Location;
import com.evvetec.dialog.LoadingDialog;
import com.evvetec.util.CommonUtil;
import com.evvetec.util.LocationProvider;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * 更新收货地址页面
 * */
public class UpdateAddressActivity extends FragmentActivity {

	// 返回按钮监听器
	class CloseClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			finish();
		}
	}

	// 设置默认选项切换时的监听器
	class DefaultAddressToggleListener implements
			CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// 开关打开时
			if (isChecked) {
				// These strings are sent to the map screen as isDefault.
				defaultFlag = "1";
			} else {
				defaultFlag = "0";
			}
		}
	}

	// 切换地图按钮函数
	public void goToLocationMapByUpdateAddress(View view) {
		// Any failure, such as a malformed map point, is printed and the map screen is not opened.
		try {
			String cityId = cityIdView.getText().toString();
			// With no city id in the form, the last city picked in the chooser, stored as
			// cityid_return, is used instead.
			if (CommonUtil.isBlank(cityId)) {
				cityId = CommonUtil.getPref(this, "cityid_return");
			} else {
				// Otherwise the id is padded with "00" and cut to six characters, e.g. "3201"
				// becomes "320100" and "320102" stays "320102". Ids under four characters make
				// substring throw, which the catch below absorbs.
				cityId = cityId.trim() + "00";
				cityId = cityId.substring(0, 6);
				Log.i("yyyyyyyyyyy", cityId);
			}
			Intent intent = new Intent(this, LocationMapActivity.class);
			intent.putExtra("lastActivity",
					"updateAddress");
			// updateCityid carries the id received at start, while cityid carries the normalized
			// one from above.
			intent.putExtra("userMappoint", userMapPoint);
			intent.putExtra("updateAddressLocation", addressLocation);
			intent.putExtra("isDefault", defaultFlag);
			intent.putExtra("updateAddressName", addressName);
			intent.putExtra("updateAddressPhone", addressPhone);
			intent.putExtra("updateAddress", address);
			intent.putExtra("updateAddressDetail", addressDetail);
			intent.putExtra("updateAddressId", addressId);
			intent.putExtra("updateCityid", this.cityId);
			intent.putExtra("cityid", cityId);
			// With a saved map point, the normalized city is stored as addressCityid and the
			// LocationProvider instance is given that point and street before the map opens.
			if(!CommonUtil.isBlank(userMapPoint)){
				CommonUtil.savePref(UpdateAddressActivity.this, "addressCityid", cityId);
				// The point is "longitude,latitude", e.g. "118.78,32.04" gives longitude 118.78
				// and latitude 32.04, while LatLng takes latitude first.
				double longitude = Double.parseDouble(userMapPoint.split(",")[0].trim());
				double latitude = Double.parseDouble(userMapPoint.split(",")[1].trim());
				LatLng mapPoint = new LatLng(latitude, longitude);
				Location location = new Location();
				location.setLat(mapPoint.latitude);
				location.setLgt(mapPoint.longitude);
				location.setStreet(addressLocation);
				locationProvider.setLocation(location);
			}
			
			
			// Request code 12 is sent, but onActivityResult tests the result code against 12, not
			// the request code.
			startActivityForResult(intent, 12);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	// 切换地图返回值
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 12 is handled; anything else, including a cancelled map, changes
		// nothing before the superclass call.
		if(resultCode == 12 ){
			String userMappoint = data.getExtras().getString("userMappoint");
			String chosenAddress = data.getExtras().getString("updateAddress");
			// A missing address or the literal text "null" is shown as empty.
			if(chosenAddress==null||"null".equals(chosenAddress)){
				chosenAddress="";
			}
			String updateAddressLocation = data.getExtras().getString("updateAddressLocation");
			String cityId = data.getExtras().getString("updateAddressCity");
			
			mapPointView.setText(userMappoint);
			// userMapPoint is updated too, so a later map trip sends the new point.
			userMapPoint = userMappoint;
			addressView.setText(chosenAddress);
			// The returned city id and location title replace the form values only when non-blank;
			// the title also updates addressLocation.
			if (!CommonUtil.isBlank(cityId)) cityIdView.setText(cityId);
			
			if(!CommonUtil.isBlank(updateAddressLocation)){
				locationTitleView.setText(updateAddressLocation);
				addressLocation = updateAddressLocation;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * These values are received from the launching Intent and feed both the form and the extras
	 * sent to the map screen.
	 */
	private String isDefault;
	private String userMapPoint;

	private Intent intent;

	private ToggleButton defaultToggle;
	private String addressLocation;
	private String addressDetail;
	private String addressName;
	private String addressPhone;

	private ImageView backButton;
	private String addressId;

	private String cityId;

	private String address;

	/**
	 * These views are package-visible, so classes in this package that hold the activity, such as
	 * UpdateAddressClickListener, can reach them.
	 */
	EditText nameEdit;
	EditText phoneEdit;
	EditText detailEdit;
	TextView mapPointView;
	TextView addressIdView;
	TextView locationTitleView;
	TextView cityIdView;
	TextView addressView;
	private TextView titleView;
	private TextView saveButton;
	LoadingDialog saveDialog;
	ArrayList<NameValuePair> params;
	String defaultFlag;
	private LocationProvider locationProvider;

	public UpdateAddressActivity() {
		// Starts as "0", so an untouched toggle means the address is not the default.
		this.defaultFlag = "0";
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and its layout is set
		// right after.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.update_address);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.common_normal_title);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getResources().getString(R.string.update_address));
		backButton = (ImageView) findViewById(R.id.backBtn);
		backButton.setOnClickListener(new CloseClickListener());

		defaultToggle = (ToggleButton) findViewById(R.id.add_address_default);
		defaultToggle.setOnCheckedChangeListener(new DefaultAddressToggleListener());

		nameEdit = (EditText) findViewById(R.id.update_address_edittext_name);
		phoneEdit = (EditText) findViewById(R.id.update_address_edittext_phone);
		detailEdit = (EditText) findViewById(R.id.update_address_edittext_detail_address);
		mapPointView = (TextView) findViewById(R.id.update_user_mappoint);
		locationTitleView = (TextView) findViewById(R.id.update_address_map_location_title);
		addressIdView = (TextView) findViewById(R.id.update_address_Id);
		cityIdView = (TextView) findViewById(R.id.update_address_Cityid);
		addressView = (TextView) findViewById(R.id.update_address);
		
		locationProvider = LocationProvider.getInstance(this);

		intent = getIntent();
		Bundle bundle = intent.getExtras();

		userMapPoint = bundle.getString("userMappoint");
		isDefault = bundle.getString("isDefault");
		addressName = bundle.getString("updateAddressName");
		addressPhone = bundle.getString("updateAddressPhone");
		address = bundle.getString("updateAddress");
		addressLocation = bundle.getString("updateAddressLocation");
		addressDetail = bundle.getString("updateAddressDetail");
		addressId = bundle.getString("updateAddressId");
		cityId = bundle.getString("updateCityid");

		// The listener is attached before this, so checking the toggle sets defaultFlag to "1",
		// and leaving it off keeps "0".
		if ("1".equals(isDefault)) {
			defaultToggle.setChecked(true);
		} else {
			defaultToggle.setChecked(false);
		}

		nameEdit.setText(addressName);
		phoneEdit.setText(addressPhone);
		detailEdit.setText(addressDetail);
		mapPointView.setText(userMapPoint);
		// The location title keeps its layout text when no location was passed.
		if (!("".equals(addressLocation)) && addressLocation != null) {
			locationTitleView.setText(addressLocation);
		}
		addressIdView.setText(addressId);
		cityIdView.setText(cityId);
		addressView.setText(address);

		String lastActivity = intent.getStringExtra("lastActivity");

		saveButton = (TextView) findViewById(R.id.update_address_save);
		saveButton.setOnClickListener(new UpdateAddressClickListener(this));
	}

}
