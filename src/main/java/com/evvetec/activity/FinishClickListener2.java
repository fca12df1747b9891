package com.evvetec.activity;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener {
	final BuyintimeActivity activity;

	FinishClickListener2(BuyintimeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.finish();
	}
}
