/*
 * Cuts any text past eleven characters from the EditText it was built with; the other two
 * callbacks do nothing.
 */
package com.evvetec.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制输入长度（手机号11位），超出部分删除
 */
public class MaxLengthWatcher implements TextWatcher {
	private static final int MAX_LENGTH = 11;
	private final EditText editText;

	public MaxLengthWatcher(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > MAX_LENGTH) {
			// Deleting fires afterTextChanged again, and that call stops at length 11. Pasting 13
			// characters drops the last two.
			s.delete(MAX_LENGTH, s.length());
			editText.setSelection(MAX_LENGTH);
		}
	}
}
