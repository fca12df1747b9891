/*
 * First step of password recovery: collects a phone number and a captcha answer, lets the captcha
 * image be reloaded, and hands off to a verification-code step. The next button's
 * PhoneNextClickListener receives this fragment, so it can reach the package-visible input fields.
 * showNextStep then swaps this fragment for a VerifyCodeFragment that carries the typed number.
 */
package com.evvetec.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.edmandroid.activity.R;
import com.evvetec.callback.CaptchaImageController;
import com.evvetec.dialog.LoadingDialog;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public final class FindPasswordFragment extends Fragment{
	View changeAuthCodeView;
	EditText userText;
	EditText authCodeText;
	private ImageView authCode;
	private Button nextButton;
	Context context;
	LoadingDialog loadingDialog;
	ArrayList<NameValuePair> params;

	/**
	 * 切换到下一步,并传入输入的手机号
	 */
	static void showNextStep(FindPasswordFragment fragment){
		// The fragment must be attached, because getActivity is null otherwise.
		// commitAllowingStateLoss lets the swap run even after the activity has saved its state,
		// but the transaction may then not be restored.
		FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
		VerifyCodeFragment nextFragment = new VerifyCodeFragment();
		nextFragment.setMobile(fragment.userText.getText().toString());
		transaction.add(R.id.tab_content, nextFragment);
		transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
		transaction.show(nextFragment);
		transaction.remove(fragment);
		transaction.commitAllowingStateLoss();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context=getActivity();
		View view=inflater.inflate(R.layout.findpassword_fragment1, container, false);
		userText=(EditText)view.findViewById(R.id.userText);
		authCodeText=(EditText)view.findViewById(R.id.authCodeText);
		authCode=(ImageView)view.findViewById(R.id.authCode);
		changeAuthCodeView=view.findViewById(R.id.changeAuthCode);
		nextButton=(Button)view.findViewById(R.id.nextBtn);
		// Clicking the change view, not the image itself, reloads the captcha into authCode.
		changeAuthCodeView.setOnClickListener(new CaptchaImageController(authCode));
		nextButton.setOnClickListener(new PhoneNextClickListener(FindPasswordFragment.this));
		return view;
	}

}
