/*
 * Order-success screen that starts a countdown and then leads back to the home page. onCreate
 * posts a CountdownRunnable with no delay to a CountdownHandler, both bound to this activity,
 * while countdown starts at 5 and returnButton is kept for them to use. backClick and jumpToHome
 * leave by starting HomePagesActivity with the task cleared above it.
 */
package com.evvetec.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.edmandroid.activity.R;

/**
 * 订单提交成功界面
 */
public class ShopcartOrderSuccessActivity extends Activity {
	
	Handler handler;
	Runnable returnRunnable;
	Button returnButton;
	int countdown = 5;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.shopcart_order_success);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.common_normal_title);
		TextView titleText = (TextView)findViewById(R.id.title);
		titleText.setText(getResources().getString(R.string.order_submit));
		returnButton = (Button)findViewById(R.id.returnBtn);
		handler = new CountdownHandler(this);
		returnRunnable = new CountdownRunnable(this);
		handler.postDelayed(returnRunnable, 0);
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	public void backClick(View view){
		// Removes any pending countdown post first, so it cannot fire again after this screen
		// starts leaving.
		handler.removeCallbacks(returnRunnable);
		jumpToHome();
	}
	final void jumpToHome(){
		Intent jumpIntent = new Intent(this,HomePagesActivity.class);
		// If HomePagesActivity is already in the task, the activities above it are closed instead
		// of stacking a new copy on top.
		jumpIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(jumpIntent);
		finish();
	}
}
