/*
 * Closes the hosting activity when the return button on the final recovery screen is pressed,
 * which ends the whole flow.
 */
package com.evvetec.account;

import android.view.View;

final class ResetDoneClickListener implements View.OnClickListener {
	final ResetDoneFragment fragment;

	ResetDoneClickListener(ResetDoneFragment fragment) {
		this.fragment = fragment;

	}
	@Override
	public final void onClick(View v) {
		fragment.getActivity().finish();
	}
}
