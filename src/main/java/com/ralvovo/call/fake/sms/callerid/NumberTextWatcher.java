/*
 * Clears the error on FakeCallSmsFragment's number field once it has text, reading numberEdit at
 * each change.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.widget.EditText;

class NumberTextWatcher extends FieldErrorWatcher {
    final FakeCallSmsFragment fragment;

    NumberTextWatcher(FakeCallSmsFragment fakeCallSmsFragment) {
        this.fragment = fakeCallSmsFragment;
    }

    @Override
    EditText field() {
        return fragment.numberEdit;
    }
}
