/*
 * Checks the two new-password fields on the reset fragment. Once they agree, it sends the mobile
 * from the earlier step together with the password, and ResetPasswordCallback later closes the
 * dialog.
 */
package com.evvetec.account;

import android.view.View;
import android.widget.Toast;

import com.evvetec.http.HttpRequester;
import com.evvetec.util.CommonUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class ResetPasswordClickListener implements View.OnClickListener {
	final ResetPasswordFragment fragment;
	ResetPasswordClickListener(ResetPasswordFragment fragment) {
		this.fragment = fragment;

	}
	@Override
	public final void onClick(View v) {
		String password1=fragment.password1Edit.getText().toString();
		String password2=fragment.password2Edit.getText().toString();
		// The checks stop at the first failure: blank first field, blank second field, mismatch,
		// then format. The format check runs on the first field only, since both are equal by
		// then.
		if(CommonUtil.isBlank(password1)){
			Toast.makeText(fragment.activity, "请输入新密码", Toast.LENGTH_SHORT).show();
		}else if(CommonUtil.isBlank(password2)){
			Toast.makeText(fragment.activity, "请确认新密码", Toast.LENGTH_SHORT).show();
		}else if(!password1.equals(password2)){
			Toast.makeText(fragment.activity, "确认密码与输入的新密码不相符", Toast.LENGTH_SHORT).show();	
		}else if(!CommonUtil.isValidUsername(password1)){
			Toast.makeText(fragment.activity, "密码格式不正确,密码为6-15个字符,可以为字母,数字和下划线", Toast.LENGTH_SHORT).show();
		}else{
			fragment.params=new ArrayList<NameValuePair>();
			// The mobile comes from setMobile, which VerifyCodeCallback calls before adding this
			// fragment.
			fragment.params.add(new BasicNameValuePair("userid",fragment.mobile));
			fragment.params.add(new BasicNameValuePair("password",password1));
			fragment.loadingDialog.show();
			new HttpRequester(fragment.activity, new ResetPasswordCallback(fragment)).fetchWithParams("http://203.0.113.10:6060/EvveTecServer/user/restorePassword",
					fragment.params);
		}
	}
}
