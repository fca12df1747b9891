/*
 * Second recovery screen: it shows the masked mobile number and lets the user request an SMS code
 * and submit it. Its package-visible fields are state shared with the send and verify listeners,
 * their callbacks, and the countdown handler and task. Those classes read and write the count,
 * button, dialog and parameters directly.
 */
package com.evvetec.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.dialog.LoadingDialog;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public final class VerifyCodeFragment extends Fragment {
	/**
	 * Must be set through setMobile before the view is created, and must be at least seven
	 * characters long, because onCreateView cuts it up for masking straight away.
	 */
	String mobile;
	Button authCodeButton;
	Context activity;
	LoadingDialog loadingDialog;
	EditText authCodeEdit;
	private Button nextButton;
	/**
	 * Seconds left on the code button. The handler lowers it on each tick and sets it back to 60
	 * once it reaches zero.
	 */
	int countdown = 60;
	/**
	 * Both stay null until the first successful SMS send creates them.
	 */
	Handler timerHandler;
	Runnable timerTask;
	ArrayList<NameValuePair> params;
	private TextView mobileText;

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		activity = getActivity();
		loadingDialog = new LoadingDialog(activity, "请稍等...");
		((TextView) getActivity().findViewById(R.id.topText1))
				.setTextColor(activity.getResources().getColor(
						R.drawable.black));
		((TextView) getActivity().findViewById(R.id.topText2))
				.setTextColor(activity.getResources().getColor(
						R.drawable.orange));
		View view = inflater.inflate(R.layout.findpassword_fragment2,
				container, false);
		mobileText=(TextView)view.findViewById(R.id.mobileText);
		// Mask the middle digits of the mobile number
		String start=mobile.substring(0,3);
		// The first three characters are kept and everything from index 7 on, so 12345678901 is
		// shown as 123****8901.
		String end=mobile.substring(7);
		mobileText.setText(start+"****"+end);
		authCodeButton = (Button) view.findViewById(R.id.authCode);
		authCodeButton.setOnClickListener(new SendSmsClickListener(this));
		nextButton = (Button) view.findViewById(R.id.nextBtn);
		authCodeEdit = (EditText) view.findViewById(R.id.authcodeText);
		nextButton.setOnClickListener(new VerifyCodeClickListener(this));
		return view;
	}
	
	public final void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
