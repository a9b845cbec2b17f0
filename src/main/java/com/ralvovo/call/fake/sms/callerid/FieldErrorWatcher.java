package com.ralvovo.call.fake.sms.callerid;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Clears the error shown on a form field once that field has text.
 */
abstract class FieldErrorWatcher implements TextWatcher {

    /**
     * Read when the text changes, since the fragment finds its fields only in onCreateView.
     */
    abstract EditText field();

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            field().setError(null);
        }
    }
}
