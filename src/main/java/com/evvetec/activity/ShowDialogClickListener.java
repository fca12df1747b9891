/*
 * Shows the PopupDialog supplied at construction when clicked, so each dialog needs its own
 * listener instance.
 */
package com.evvetec.activity;

import android.view.View;

import com.evvetec.dialog.PopupDialog;

final class ShowDialogClickListener implements View.OnClickListener {
    final ShopcartOrderActivity activity;
    PopupDialog dialog;

    public ShowDialogClickListener(ShopcartOrderActivity activity, PopupDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.show();
    }
}
