/*
 * Drives the POI search box of LocationJingJiangMapActivity. Each text change does one of three
 * things: drops the suggestion adapter, clears the map overlay, or runs a bounded POI search with
 * the text as keyword. After each edit, the cursor is kept at the end.
 */
package com.evvetec.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.evvetec.util.CommonUtil;

final class LocationJingJiangMapSearchWatcher implements TextWatcher {
	final LocationJingJiangMapActivity activity;

	LocationJingJiangMapSearchWatcher(LocationJingJiangMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		int position = editable.toString().length();
		activity.searchText.setSelection(position);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The pendingText check comes first, so that text never starts a search even though it is
		// not blank.
		if(s.toString().equals(activity.pendingText)){
			activity.searchText.setAdapter(null);
		}else if(CommonUtil.isBlank(s.toString())){
			activity.overlayManager.removeFromMap();
		}else{
			activity.poiSearch.searchInBound(activity.poiBoundSearchOption.keyword(s.toString()));
		}
	}
}
