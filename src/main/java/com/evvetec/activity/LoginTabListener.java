/*
 * Forwards each change of the checked radio button to the login activity's switchTab, passing the
 * checked view id unchanged.
 */
package com.evvetec.activity;

import android.widget.RadioGroup;

final class LoginTabListener implements RadioGroup.OnCheckedChangeListener {
	final LoginActivity activity;
	LoginTabListener(LoginActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
		activity.switchTab(checkedId);
	}

}
