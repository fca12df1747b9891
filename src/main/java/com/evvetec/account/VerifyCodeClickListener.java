/*
 * Sends the typed SMS code to the server with the loading dialog shown, after refusing an empty
 * code. VerifyCodeCallback dismisses the dialog and decides which screen comes next.
 */
package com.evvetec.account;

import android.view.View;
import android.widget.Toast;

import com.evvetec.http.HttpRequester;
import com.evvetec.util.CommonUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class VerifyCodeClickListener implements View.OnClickListener {
	final VerifyCodeFragment fragment;
	VerifyCodeClickListener(VerifyCodeFragment fragment) {
		this.fragment = fragment;

	}
	@Override
	public final void onClick(View v) {
		String authcode=fragment.authCodeEdit.getText().toString();
		if(CommonUtil.isBlank(authcode)){
			Toast.makeText(fragment.activity, "请输入验证码", Toast.LENGTH_SHORT).show();
		}else{
			fragment.params=new ArrayList<NameValuePair>();
			// Only the code is sent; unlike the send-SMS request, this request has no mobile
			// parameter.
			fragment.params.add(new BasicNameValuePair("authCode",authcode));
			fragment.loadingDialog.show();
			new HttpRequester(fragment.activity, new VerifyCodeCallback(fragment)).fetchWithParams("http://203.0.113.10:6060/EvveTecServer/user/VerifyIdentity",
					fragment.params);
		}
	}
}
