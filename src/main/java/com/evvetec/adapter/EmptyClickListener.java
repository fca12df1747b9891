/*
 * Click listener that does nothing; installing it makes a view clickable, so the view consumes the
 * taps it receives.
 */
package com.evvetec.adapter;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {

	final PresentCouponClickListener owner;

	EmptyClickListener(PresentCouponClickListener clickListener){
	   super();
	   this.owner=clickListener;
	}

	@Override
	public final void onClick(View view) {
      //do nothing
	}
}
