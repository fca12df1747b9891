/*
 * Hosts the password recovery screen. onCreate sets the custom title and adds a
 * FindPasswordFragment into tab_content, and backClick closes the activity.
 */
package com.evvetec.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.account.FindPasswordFragment;

/**
 * 找回密码：步骤标题topText1..4，各步骤的fragment依次放入tab_content
 */
public class FindPasswordActivity extends FragmentActivity {

	/**
	 * The public (View) signature is the form an android:onClick attribute in a layout needs. All
	 * it does is finish.
	 */
	public void backClick(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.findpassword);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.common_normal_title);
		((TextView) findViewById(R.id.title)).setText(getResources().getString(R.string.find_password));
		// add, rather than replace, puts the first fragment into the container.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.tab_content, new FindPasswordFragment());
		transaction.commit();
	}
}
