package com.evvetec.account;

import android.view.View;

final class ResetDoneClickListener implements View.OnClickListener {
	final ResetDoneFragment fragment;

	ResetDoneClickListener(ResetDoneFragment resetdonefragment) {
		fragment = resetdonefragment;

	}
	@Override
	public final void onClick(View v) {
		fragment.getActivity().finish();
	}
}
