package com.evvetec.activity;

import android.view.View;

final class FinishClickListener implements android.view.View.OnClickListener {
	final NeedknowActivity activity;
	FinishClickListener(NeedknowActivity m){
		activity=m;
	}
	@Override
	public final void onClick(final View view) {
		activity.finish();
	}
}
