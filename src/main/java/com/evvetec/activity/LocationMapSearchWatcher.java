/*
 * Turns each edit of the search box into a POI search within the bounds set in poiSearchOption.
 * Text that the code itself filled in, and blank text, are handled without searching.
 */
package com.evvetec.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.evvetec.util.CommonUtil;

final class LocationMapSearchWatcher implements TextWatcher {
	final LocationMapActivity activity;

	LocationMapSearchWatcher(final LocationMapActivity parent) {
		super();
		activity = parent;
	}

	@Override
	public void afterTextChanged(final Editable s) {
		// Moves the caret to the end after every change, including setText calls made by the
		// geocode and marker listeners.
		activity.searchText.setSelection(s.toString().length());
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
		// Text equal to placeholderText was written by a listener from a chosen address. The
		// dropdown is detached and no search runs.
		if (s.toString().equals(activity.placeholderText)) {
			activity.searchText.setAdapter(null);
		} else if (CommonUtil.isBlank(s.toString())) {
			// Clearing the box removes the result markers from the map.
			activity.overlayManager.removeFromMap();
		} else {
			activity.poiSearch.searchInBound(activity.poiSearchOption.keyword(s.toString()));
		}
	}

}
