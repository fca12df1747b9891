/*
 * Hosts login and register fragments in one container and switches between them by showing one
 * fragment and hiding the other. onCreate creates both fragments, passing a wherefrom extra to the
 * login fragment when the intent has extras. It adds them on first creation, or looks up the
 * restored pair by tag, and shows login first. A tab listener built with this activity drives
 * switchTab.
 */
package com.evvetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.account.LoginFragment;
import com.evvetec.account.RegisterFragment;

public class LoginActivity extends FragmentActivity {
	private RadioGroup tabGroup;
	
	Fragment loginFragment;
	Fragment registerFragment;
	private Intent intent;
	
	private TextView titleView;

	/**
	 * Any id other than loginTab shows registration. Login slides in with the right-side
	 * animations and registration with the left-side ones.
	 */
	public final void switchTab(int checkId) {
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		if (checkId == R.id.loginTab) {
			transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
			transaction.show(loginFragment);
			transaction.hide(registerFragment);
		} else {
			transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
			transaction.show(registerFragment);
			transaction.hide(loginFragment);
		}
		// commitAllowingStateLoss lets a switch go through even after the activity state has been
		// saved.
		transaction.commitAllowingStateLoss();
	}
	
	public void backClick(View view){
		finish();
	}
	
	public void forgetPassword(View view){
		Intent intent = new Intent(LoginActivity.this, FindPasswordActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.login);
		
		// 自定义标题  
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.common_normal_title);  
        
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getResources().getString(R.string.login_register));
        
		
		loginFragment = new LoginFragment();
		
		intent = getIntent();
		Bundle bundle = intent.getExtras();
		
		// Without extras, the login fragment gets no arguments.
		if(bundle != null){
			String wherefrom = bundle.getString("wherefrom");
			Bundle arg = new Bundle();
			arg.putString("wherefrom", wherefrom);
			loginFragment.setArguments(arg);
		}
		
		registerFragment = new RegisterFragment();
		tabGroup = (RadioGroup) findViewById(R.id.tabs_rg);

		// Both fragments go into this one transaction with R.id.tab_content, and switchTab later
		// works on these same two instances. On recreation the restored pair is kept instead.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (savedInstanceState == null) {
			transaction.add(R.id.tab_content, loginFragment, "login");
			transaction.add(R.id.tab_content, registerFragment, "register");
		} else {
			loginFragment = getSupportFragmentManager().findFragmentByTag("login");
			registerFragment = getSupportFragmentManager().findFragmentByTag("register");
		}
		
		transaction.show(loginFragment);
		transaction.hide(registerFragment);
		transaction.commit();

		tabGroup.setOnCheckedChangeListener(new LoginTabListener(LoginActivity.this));

	}
}
