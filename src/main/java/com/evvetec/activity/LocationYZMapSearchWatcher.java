/*
 * Drives the POI search box of LocationYZMapActivity. Text equal to addressTag drops the
 * suggestion adapter, blank text clears the overlay, and anything else runs a bounded POI search
 * with poiBoundOption keyed on that text. The cursor is moved to the end after every edit.
 */
package com.evvetec.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.evvetec.util.CommonUtil;

final class LocationYZMapSearchWatcher implements TextWatcher {

	final LocationYZMapActivity activity;
	LocationYZMapSearchWatcher(LocationYZMapActivity activity){
		this.activity = activity;
	}
	@Override
	public final void afterTextChanged(final Editable editable) {
		activity.searchText.setSelection(editable.toString().length());
	}

	@Override
	public final void beforeTextChanged(final CharSequence text, final int start, final int count, final int after) {
	}

	@Override
	public final void onTextChanged(final CharSequence text, final int start,
			final int before, final int count) {
		if(text.toString().equals(activity.addressTag)){
			activity.searchText.setAdapter(null);
		}else if(CommonUtil.isBlank(text.toString())){
			// Emptying the box removes the old results from the map instead of searching.
			activity.overlayManager.removeFromMap();
		}else{		
			activity.poiSearch.searchInBound(activity.poiBoundOption.keyword(text.toString()));
		}
	}
}
