/*
 * Click handler that closes the ShowMessageActivity it was built with by calling finish on it.
 */
package com.evvetec.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final ShowMessageActivity activity;

    BackClickListener(ShowMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
