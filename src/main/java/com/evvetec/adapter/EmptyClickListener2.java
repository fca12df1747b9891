package com.evvetec.adapter;

import android.view.View;

 /**
  * Consumes clicks on the dialog body so they don't reach the root dismiss listener.
  */
 final class EmptyClickListener2 implements View.OnClickListener {
	
	 final DeleteAddressListener owner;

	 EmptyClickListener2(DeleteAddressListener deleteAddressListener) {
		 owner = deleteAddressListener;
	 }

	 @Override
	 public final void onClick(View view) {
	 }
}
