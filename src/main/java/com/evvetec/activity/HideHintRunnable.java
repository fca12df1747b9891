/*
 * Hides BuyintimeActivity's pictureLayout by setting it to GONE, which also frees its space in the
 * layout, whenever the runnable runs.
 */
package com.evvetec.activity;

import android.view.View;

final class HideHintRunnable implements Runnable {
    final BuyintimeActivity activity;

    HideHintRunnable(BuyintimeActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.pictureLayout.setVisibility(View.GONE);
    }
}
