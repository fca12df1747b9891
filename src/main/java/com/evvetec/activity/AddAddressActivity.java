/*
 * Collects a new delivery address. The form is prefilled from the launching intent's extras, and a
 * city-specific map screen is opened to pick the point. The picked values come back through
 * onActivityResult into the same TextViews. Both directions resolve the city from preferences in
 * the same order, cityid_return first and cityid second. Saving and the default toggle are handled
 * by listener objects built with this activity, and they can reach the form widgets because those
 * are package-visible fields.
 */
package com.evvetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.edmandroid.activity.R;
import com.evvetec.dialog.LoadingDialog;
import com.evvetec.util.CommonUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class AddAddressActivity extends FragmentActivity {

	private TextView titleView;
	private ImageView backButton;
	private Intent launchIntent;
	private TextView saveView;
	private ToggleButton defaultToggle;
	TextView mappointView;
	TextView addressView;
	EditText nameEdit;
	EditText phoneEdit;
	EditText detailAddressEdit;
	TextView mapLocationView;
	TextView cityView;
	ArrayList<NameValuePair> params;
	LoadingDialog loadingDialog;
	String defaultValue = "0";
	
	/**
	 * Resolves the city from preferences, falling back to a fixed id that is also persisted. It
	 * then records the city as addressCityid and starts the matching map screen with request code
	 * 11. Every branch sends the same extras, lastActivity="addAddress" and cityid. A city id that
	 * matches none of the three branches opens nothing. Example: with cityid_return blank and
	 * cityid "3212", LocationJingJiangMapActivity is started.
	 */
	public void goToLocationMapByAddAddress(View view) {
		String cityId = CommonUtil.getPref(AddAddressActivity.this, "cityid_return");
		if (CommonUtil.isBlank(cityId)) cityId = CommonUtil.getPref(AddAddressActivity.this, "cityid");
		if (CommonUtil.isBlank(cityId)) {
			// No city chosen yet (fresh install): Nantong, as on the home screen
			cityId = "3206";
			CommonUtil.savePref(AddAddressActivity.this, "cityid", cityId);
		}
        if ("3212".equals(cityId)) {
        	CommonUtil.savePref(AddAddressActivity.this, "addressCityid", cityId);
    		Intent intent = new Intent(this, LocationJingJiangMapActivity.class); 
    		intent.putExtra("lastActivity", "addAddress");
    		intent.putExtra("cityid", cityId);
    		startActivityForResult(intent, 11);
    	} else if ("3206".equals(cityId)) {
    		CommonUtil.savePref(AddAddressActivity.this, "addressCityid", cityId);
    		Intent intent = new Intent(this, LocationMapActivity.class); 
    		intent.putExtra("lastActivity", "addAddress");
    		intent.putExtra("cityid", cityId);
    		startActivityForResult(intent, 11);
    	} else if ("3210".equals(cityId)) {
    		CommonUtil.savePref(AddAddressActivity.this, "addressCityid", cityId);
    		Intent intent = new Intent(this, LocationYZMapActivity.class); 
    		intent.putExtra("lastActivity", "addAddress");
    		intent.putExtra("cityid", cityId);
    		startActivityForResult(intent, 11);
    	}
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The check is on resultCode, not requestCode, so any screen that finishes with result 11
		// fills this form.
		if (resultCode == 11)
		{
			String userMappoint = data.getExtras().getString("userMappoint");
			String addAddress = data.getExtras().getString("addAddress");
			String addressLocation = data.getExtras().getString("addAddressLocation");
			String addressCity = data.getExtras().getString("addAddressCity");
			// When the result carries no city, the same preference chain as
			// goToLocationMapByAddAddress is used, but without the fixed fallback, so the city
			// label can end up blank.
			if (CommonUtil.isBlank(addressCity))
			{
				addressCity = CommonUtil.getPref(AddAddressActivity.this, "cityid_return");
			}
			
			if (CommonUtil.isBlank(addressCity))
			{
				addressCity = CommonUtil.getPref(AddAddressActivity.this, "cityid");
			}
			
			mappointView.setText(userMappoint);
			addressView.setText(addAddress);
			cityView.setText(addressCity);
			// The location label is only overwritten when the result has text, so any earlier
			// value stays visible otherwise.
			if (!CommonUtil.isBlank(addressLocation))
			{
				mapLocationView.setText(addressLocation);
			}
		}
		
		// Called for every result code, so FragmentActivity's own dispatch still runs.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature has to be requested before setContentView, and setFeatureInt
        // can only fill it afterwards, so these three calls must keep this order.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.add_address);
        
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.common_normal_title);
        // find views
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getResources().getString(R.string.add_address));
        backButton = (ImageView) findViewById(R.id.backBtn);
        backButton.setOnClickListener(new AddAddressFinishListener(this));
        defaultToggle = (ToggleButton) findViewById(R.id.add_address_default);
        // The toggle starts unchecked on every creation, and AddAddressCheckedListener handles its
        // changes.
        defaultToggle.setChecked(false);
        defaultToggle.setOnCheckedChangeListener(new AddAddressCheckedListener(this));
        nameEdit = (EditText) findViewById(R.id.add_address_edittext_name);
        phoneEdit = (EditText) findViewById(R.id.add_address_edittext_phone);
        detailAddressEdit = (EditText) findViewById(R.id.add_address_edittext_detail_address);
        mappointView = (TextView) findViewById(R.id.user_mappoint);
        addressView = (TextView) findViewById(R.id.add_address);
        mapLocationView = (TextView) findViewById(R.id.add_address_map_location_title);
        cityView= (TextView) findViewById(R.id.add_cityid);
        launchIntent = getIntent();
        // The launch extras use the same keys as the map result extras, so the form is filled the
        // same way on opening and on return from a map screen; the city label, however, is not
        // prefilled here.
        String mappoint = launchIntent.getStringExtra("userMappoint");
        String address = launchIntent.getStringExtra("addAddress");
        String addressLocation = launchIntent.getStringExtra("addAddressLocation");
        mappointView.setText(mappoint);
        addressView.setText(address);
        if (!CommonUtil.isBlank(addressLocation))
		{
			mapLocationView.setText(addressLocation);
		}
        saveView = (TextView) findViewById(R.id.add_address_save);
        saveView.setOnClickListener(new AddAddressSaveClickListener(this));
    }
}
