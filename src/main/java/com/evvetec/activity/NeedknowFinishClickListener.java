/*
 * Finishes the NeedknowActivity it was built with when the view it is set on is clicked. It keeps
 * no other state.
 */
package com.evvetec.activity;

import android.view.View;

final class NeedknowFinishClickListener implements android.view.View.OnClickListener {
	final NeedknowActivity activity;
	NeedknowFinishClickListener(NeedknowActivity needknowActivity){
		activity=needknowActivity;
	}
	@Override
	public final void onClick(final View view) {
		activity.finish();
	}
}
