/*
 * Builds the login form and wires its two buttons: login goes to LoginClickListener, and
 * change-captcha goes to a CaptchaImageController bound to the captcha image. Its package-private
 * fields are the shared state that the click listener and LoginResultCallback read and write, so
 * they hold values only after onCreateView has run.
 */
package com.evvetec.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.edmandroid.activity.R;
import com.evvetec.callback.CaptchaImageController;
import com.evvetec.dialog.LoadingDialog;
import com.evvetec.util.CommonUtil;
import com.evvetec.view.ClearEditText;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public final class LoginFragment extends Fragment {
	Context context;
	ArrayList<NameValuePair> params;

	ClearEditText userEdit;
	ClearEditText passwordEdit;
	EditText authCodeEdit;
	private ImageView authCodeImage;
	private Button loginButton;

	LoadingDialog loadingDialog;

	/**
	 * Taken from the "wherefrom" argument and null without arguments. When it is non-empty, a
	 * successful login sends a header-refresh broadcast.
	 */
	String fromPage;

	/**
	 * The captcha row. Whether it is shown decides if the captcha field is required and how an
	 * "error_yz" reply is handled.
	 */
	View authCodeLayout;
	View changeAuthCodeButton;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this.getActivity();

		View view = inflater.inflate(R.layout.login_fragment, container, false);
		userEdit = (ClearEditText) view.findViewById(R.id.userText);
		passwordEdit = (ClearEditText) view.findViewById(R.id.passwordText);
		authCodeEdit = (EditText) view.findViewById(R.id.authCodeText);
		authCodeImage = (ImageView) view.findViewById(R.id.authCode);
		loginButton = (Button) view.findViewById(R.id.loginBtn);
		changeAuthCodeButton = view.findViewById(R.id.changeAuthCode);
		authCodeLayout = view.findViewById(R.id.authCodeView);

		loginButton.setOnClickListener(new LoginClickListener(this));
		changeAuthCodeButton.setOnClickListener(new CaptchaImageController(authCodeImage));

		// Prefills the username saved under "last_loginuser", if any, and puts the cursor after
		// its last character.
		String lastLoginUsername = CommonUtil.getPref(this.getActivity(), "last_loginuser");
		if (!CommonUtil.isBlank(lastLoginUsername)) {
			userEdit.setText(lastLoginUsername);
			userEdit.setSelection(lastLoginUsername.length());
		}

		Bundle bundle = this.getArguments();
		if (bundle != null) {
			fromPage = bundle.getString("wherefrom");

		} else {
			fromPage = null;
		}

		return view;
	}

}
