package com.evvetec.activity;

import android.view.View;
import android.widget.EditText;

final class ShopcartMinusClickListener implements View.OnClickListener {
    final ShopcartActivity shopcartActivity;
    private EditText numberInput;

    public ShopcartMinusClickListener(ShopcartActivity activity, EditText input) {
        shopcartActivity = activity;
        numberInput = input;
    }

    @Override
    public final void onClick(View v) {
        // Never goes below 0; setText fires any TextWatcher on the field, which then handles the
        // change.
        int count = Integer.parseInt(numberInput.getText().toString()) - 1;
        if (count < 0) {
            count = 0;
        }
        numberInput.setText(String.valueOf(count));
    }
}
