/*
 * Shows a city list fetched from the server through HttpRequester and CityListCallback, with item
 * clicks going to CityItemClickListener. The lastActivity extra from the launching screen is kept
 * in a field.
 */
package com.evvetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.adapter.CityAdapter;
import com.evvetec.bean.City;
import com.evvetec.http.HttpRequester;

import java.util.List;

public class ChooseCityActivity extends FragmentActivity {

	private TextView titleView;
	private ImageView backButton;
	private Intent launchIntent;
	/**
	 * These fields are package-visible, like cityList and cityAdapter, so same-package classes
	 * built with this activity can read and set them.
	 */
	List<City> cities;
	ListView cityList;
	CityAdapter cityAdapter;
	String lastActivity = "";
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.choose_city);
        
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.common_orderdetail_title);
        // find views
        titleView = (TextView) findViewById(R.id.orderDetailTitle);
        titleView.setText(getResources().getString(R.string.choose_city));
        backButton = (ImageView) findViewById(R.id.orderDetailBackBtn);
        backButton.setOnClickListener(new ChooseCityFinishListener(this));
        launchIntent = getIntent();
        // getStringExtra returns null when the extra is missing, and that null replaces the ""
        // initial value.
        lastActivity = launchIntent.getStringExtra("lastActivity");
        cityList = (ListView) findViewById(R.id.choose_city_list);
        // The request is only started here, and cityList gets no adapter in this method.
        HttpRequester httpRequester = new HttpRequester(this, new CityListCallback(this));
        httpRequester.fetch("http://203.0.113.7:6060/EvveTecServer/location/searchCity");
        cityList.setOnItemClickListener(new CityItemClickListener(this));
    }
}
