package com.evvetec.activity;

import android.view.View;
import android.widget.EditText;

import com.evvetec.util.CommonUtil;

final class ShopcartMinusClickListener implements View.OnClickListener {
    final ShopcartActivity shopcartActivity;
    private EditText numberInput;

    public ShopcartMinusClickListener(ShopcartActivity activity, EditText input) {
        shopcartActivity = activity;
        numberInput = input;
    }

    @Override
    public final void onClick(View v) {
        // Never goes below 0; a blank field counts as 0, as CartNumberWatcher reads it. setText
        // fires any TextWatcher on the field, which then handles the change.
        String text = numberInput.getText().toString();
        int count = (CommonUtil.isBlank(text) ? 0 : Integer.parseInt(text)) - 1;
        if (count < 0) {
            count = 0;
        }
        numberInput.setText(String.valueOf(count));
    }
}
