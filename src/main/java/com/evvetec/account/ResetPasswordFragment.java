/*
 * Third recovery screen: the user enters a new password twice. The click goes to
 * ResetPasswordClickListener, which uses this fragment's package-visible fields directly for the
 * inputs, the dialog and the request parameters.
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
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.dialog.LoadingDialog;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public final class ResetPasswordFragment extends Fragment {
	/**
	 * This is the mobile number verified in the previous step, set through setMobile before the
	 * fragment is added. It is sent as the user id.
	 */
	String mobile;

	Context activity;
	LoadingDialog loadingDialog;
	EditText password1Edit;
	EditText password2Edit;
	private Button sureButton;
	ArrayList<NameValuePair> params;

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		activity = getActivity();
		// One dialog is built each time the view is created. The click listener shows it, and the
		// callback dismisses it on any result or error.
		loadingDialog = new LoadingDialog(activity, "请稍等...");
		((TextView) getActivity().findViewById(R.id.topText2))
				.setTextColor(activity.getResources().getColor(
						R.drawable.black));
		((TextView) getActivity().findViewById(R.id.topText3))
				.setTextColor(activity.getResources().getColor(
						R.drawable.orange));
		View view = inflater.inflate(R.layout.findpassword_fragment3,
				container, false);
		password1Edit = (EditText) view.findViewById(R.id.password1);
		password2Edit = (EditText) view.findViewById(R.id.password2);
		sureButton = (Button) view.findViewById(R.id.sureBtn);
		sureButton.setOnClickListener(new ResetPasswordClickListener(this));
		return view;
	}

	public final void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
