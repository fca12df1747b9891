/*
 * Checks the phone number typed into a RegisterFragment and, only if it passes, asks the server to
 * text a registration code to it, with RegisterSendSmsCallback given the reply.
 */
package com.evvetec.account;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.evvetec.http.HttpRequester;
import com.evvetec.util.CommonUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class RegisterSendSmsClickListener implements OnClickListener {
	final RegisterFragment fragment;

	RegisterSendSmsClickListener(RegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		String user = fragment.userEdit.getText().toString();

		// An empty field and a number that CommonUtil.isMobileNumber rejects each get their own
		// toast, and neither sends a request.
		if (user == null || "".equals(user)) {
			Toast.makeText(fragment.context, "请输入手机号", Toast.LENGTH_SHORT).show();
		} else if (!CommonUtil.isMobileNumber(user)) {
			Toast.makeText(fragment.context, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
		} else {
			// params is rebuilt on every valid click and kept on the fragment, holding just the
			// userid pair.
			fragment.params = new ArrayList<NameValuePair>();
			fragment.params.add(new BasicNameValuePair("userid", user));
			HttpRequester requester = new HttpRequester(fragment.context, new RegisterSendSmsCallback(fragment));
			requester.fetchWithParams("http://203.0.113.10:6060/AndroidServer/user/RegSendSms", fragment.params);
		}
	}
}
