/*
 * Opens the registration terms in WebActivity, passing the page address and title from string
 * resources as the "url" and "title" extras.
 */
package com.evvetec.account;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.edmandroid.activity.R;
import com.evvetec.activity.WebActivity;

final class RegisterServiceClickListener implements OnClickListener {
	final RegisterFragment fragment;

	RegisterServiceClickListener(RegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {

		Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
		intent.putExtra("url", fragment.getActivity().getResources().getString(R.string.register_service_url));
		intent.putExtra("title", fragment.getActivity().getResources().getString(R.string.register_service));
		fragment.startActivity(intent);
	}
}
