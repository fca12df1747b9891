/*
 * Asks the server to text a verification code to the fragment's mobile number. The reply goes to
 * SendSmsCallback, which starts the countdown.
 */
package com.evvetec.account;

import android.view.View;

import com.evvetec.http.HttpRequester;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class SendSmsClickListener implements View.OnClickListener {
	final VerifyCodeFragment fragment;
	SendSmsClickListener(VerifyCodeFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public final void onClick(View v) {
		// This replaces the fragment's shared parameter list. No loading dialog is shown for this
		// request.
		fragment.params = new ArrayList<NameValuePair>();
		fragment.params.add(new BasicNameValuePair("userid",fragment.mobile));
		HttpRequester sendSmsRequest=new HttpRequester(fragment.activity,new SendSmsCallback(fragment));
		sendSmsRequest.fetchWithParams("http://203.0.113.10:6060/EvveTecServer/user/sendSms", fragment.params);
		
	}
}
