/*
 * An empty click handler tied to its DeleteAddressListener. Android makes a view clickable when a
 * listener is set on it, so taps on that view end here.
 */
package com.evvetec.adapter;

import android.view.View;

 /**
  * Consumes clicks on the dialog body so they don't reach the root dismiss listener.
  */
 final class DeletePopupEmptyClickListener implements View.OnClickListener {
	
	 final DeleteAddressListener owner;

	 DeletePopupEmptyClickListener(DeleteAddressListener deleteAddressListener) {
		 owner = deleteAddressListener;
	 }

	 @Override
	 public final void onClick(View view) {
	 }
}
