/*
 * Clears FakeCallSmsFragment's name field error once it has text, reading nameEdit at each change.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.widget.EditText;

class NameTextWatcher extends FieldErrorWatcher {
    final FakeCallSmsFragment fragment;

    NameTextWatcher(FakeCallSmsFragment fakeCallSmsFragment) {
        this.fragment = fakeCallSmsFragment;
    }

    @Override
    EditText field() {
        return fragment.nameEdit;
    }
}
