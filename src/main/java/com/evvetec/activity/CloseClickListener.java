/*
 * Click handler that closes the UpdateAddressActivity it was built with by calling finish on it.
 */
package com.evvetec.activity;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final UpdateAddressActivity activity;

    CloseClickListener(UpdateAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
