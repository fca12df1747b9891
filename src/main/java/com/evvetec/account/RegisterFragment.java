/*
 * Builds the registration form and attaches three listeners: submit goes to RegisterClickListener,
 * the code button to RegisterSendSmsClickListener, and the terms text to
 * RegisterServiceClickListener. Its package-private fields are the state those listeners,
 * RegisterResultCallback and the countdown classes share.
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
import com.evvetec.view.ClearEditText;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public final class RegisterFragment extends Fragment {
	Context context;
	ArrayList<NameValuePair> params;

	ClearEditText userEdit;
	ClearEditText passwordEdit;
	EditText authCodeEdit;
	private Button registerButton;
	Button authCodeButton;
	private TextView registerServiceText;

	// Seconds left before another verification code may be requested
	int countdown = 60;
	/**
	 * CountdownTask sends its messages to this handler, and CountdownHandler reposts countdownTask
	 * through it every second. When countdown runs out, CountdownHandler sets it back to 60 and
	 * re-enables authCodeButton.
	 */
	Handler countdownHandler;
	Runnable countdownTask;

	/**
	 * Created on the first submission and reused afterwards. RegisterResultCallback dismisses it
	 * without a null check.
	 */
	LoadingDialog loadingDialog;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.context = this.getActivity();

		View view = inflater.inflate(R.layout.register_fragment, container, false);
		userEdit = (ClearEditText) view.findViewById(R.id.userText);
		passwordEdit = (ClearEditText) view.findViewById(R.id.passwordText);
		registerButton = (Button) view.findViewById(R.id.register_btn);
		registerButton.setOnClickListener(new RegisterClickListener(this));

		registerServiceText = (TextView) view.findViewById(R.id.goRegisterService);
		authCodeButton = (Button) view.findViewById(R.id.authCode_button);
		authCodeEdit = (EditText) view.findViewById(R.id.authCode_text);
		authCodeButton.setOnClickListener(new RegisterSendSmsClickListener(this));
		registerServiceText.setOnClickListener(new RegisterServiceClickListener(this));

		return view;
	}

}
