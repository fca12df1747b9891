/*
 * Runs the first step of password recovery. It checks the mobile number and code typed on the
 * find-password fragment, then sends them to the server with a loading dialog up.
 * PhoneVerifyCallback dismisses that dialog and decides what happens next.
 */
package com.evvetec.account;

import android.view.View;
import android.widget.Toast;

import com.evvetec.http.HttpRequester;
import com.evvetec.util.CommonUtil;
import com.evvetec.dialog.LoadingDialog;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class PhoneNextClickListener implements View.OnClickListener {
	final FindPasswordFragment fragment;
	PhoneNextClickListener(FindPasswordFragment fragment) {
		this.fragment = fragment;

	}
	@Override
	public final void onClick(View v) {
		String mobile=fragment.userText.getText().toString();
		String authcode=fragment.authCodeText.getText().toString();
		// The checks run in order and stop at the first failure: empty mobile, then empty code,
		// then mobile format. A blank number therefore never reaches the format check.
		if(CommonUtil.isBlank(mobile)){
			Toast.makeText(fragment.context, "请输入手机号", Toast.LENGTH_SHORT).show();
			return;
		}else if(CommonUtil.isBlank(authcode)){
			Toast.makeText(fragment.context, "请输入验证码", Toast.LENGTH_SHORT).show();
			return;
		}else if(!CommonUtil.isMobileNumber(mobile)){
			Toast.makeText(fragment.context, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
			return;
		}else {
			// The parameters are stored on the fragment and replace any from an earlier attempt.
			// Each valid click also builds a new dialog.
			fragment.params= new ArrayList<NameValuePair>();
			fragment.params.add(new BasicNameValuePair("userid",mobile));
			fragment.params.add(new BasicNameValuePair("authCode",authcode));
			fragment.loadingDialog=new LoadingDialog(fragment.context, "请稍等...");
			fragment.loadingDialog.show();
			HttpRequester miniVerifyRequest=new HttpRequester(fragment.context,new PhoneVerifyCallback(fragment));
			miniVerifyRequest.fetchWithParams("http://203.0.113.10:6060/EvveTecServer/user/findpassword",
					fragment.params);
		}
		
	}
}
