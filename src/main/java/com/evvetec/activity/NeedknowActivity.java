/*
 * Shows an information screen under a custom title bar whose back button closes the screen through
 * a click listener. The refresh and load-more callbacks are left empty.
 */
package com.evvetec.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.view.LoadListener;
import com.evvetec.view.RefreshListener;

public class NeedknowActivity extends FragmentActivity implements RefreshListener, LoadListener {

	/**
	 * Refresh requests do nothing on this screen.
	 */
	@Override
	public final void onRefresh() {
		
	}
	/**
	 * Load-more requests do nothing on this screen either.
	 */
	@Override
	public final void onLoadMore() {
	}
	
	private ImageView backButton;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature is requested before setContentView, as the window requires.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		
		setContentView(R.layout.needknow);
		
		// 自定义标题  
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.common_normal_title);  
        
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getResources().getString(R.string.need_know));
        
        backButton = (ImageView) findViewById(R.id.backBtn);
        backButton.setOnClickListener(new NeedknowFinishClickListener(NeedknowActivity.this));
	}
}
